/*
 * Button handler on the login tips view: starts the login screen from the fragment's host
 * activity.
 */
package com.syvatro.live.control.chooseCourse.tab;

import android.view.View;

import com.synolor.common.biz.user.view.login.LoginActivity;
import com.synolor.common.widget.DebouncedClickListener;

class LoginClickListener extends DebouncedClickListener {
    final TabChooseCourseFragment fragment;

    LoginClickListener(TabChooseCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        LoginActivity.start(fragment.getActivity());
    }
}
