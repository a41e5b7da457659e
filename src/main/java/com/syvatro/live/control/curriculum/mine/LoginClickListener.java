/*
 * Opens the login screen from the fragment's activity on any debounced click, whatever view was
 * clicked.
 */
package com.syvatro.live.control.curriculum.mine;

import android.view.View;

import com.synolor.common.biz.user.view.login.LoginActivity;
import com.synolor.common.widget.DebouncedClickListener;

class LoginClickListener extends DebouncedClickListener {

    final MyCurriculumFragment fragment;

    LoginClickListener(MyCurriculumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        LoginActivity.start(this.fragment.getActivity());
    }

}
