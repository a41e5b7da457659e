/*
 * Receives the unmastered-question response for CourseListFragment. A failure shows the
 * load-failure state. A success stores the result in unmasteredList, sets unmasteredLoaded and
 * calls updateCourseContent, alongside CourseListCallback's flag.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.wrongtitle.IsGraspList;

/**
 * 题目未掌握状态
 */
class IsGraspListCallback extends ApiSubscriber<IsGraspList> {
    @Override
    public void onFailed(int code, String error, boolean netErrorShown) {
        fragment.showLoadFailure();
    }

    @Override
    public void onSuccess(IsGraspList result) {
        fragment.unmasteredList = result;
        fragment.unmasteredLoaded = true;
        fragment.updateCourseContent();
    }

    IsGraspListCallback(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    final CourseListFragment fragment;

}
