package com.syvatro.live.control.chooseCourse.base;

import c.l.a.a_2;
import c.l.a.b_2;

import com.synolor.common.util.AppLog;

class UserInfoJsHandler
        implements a_2 {
    final ChooseCourseBaseWebFragment fragment;

    UserInfoJsHandler(ChooseCourseBaseWebFragment paramChooseCourseBaseWebFragment) {
        this.fragment = paramChooseCourseBaseWebFragment;
    }

    @Override
    public void a(String paramString, b_2 paramJsResponseCallback) {
        AppLog.debug(this.fragment.getLogTag(), paramString);
        ChooseCourseJsBridge.getInstance().getUserInfo(paramString, paramJsResponseCallback, this.fragment.disposeLifecycleTasks());
    }
}
