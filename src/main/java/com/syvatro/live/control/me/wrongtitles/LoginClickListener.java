/*
 * Set on the login-prompt button in showLoginState; a tap starts the login screen from the
 * fragment's host activity.
 */
package com.syvatro.live.control.me.wrongtitles;

import android.view.View;

import com.synolor.common.biz.user.view.login.LoginActivity;
import com.synolor.common.widget.DebouncedClickListener;

class LoginClickListener extends DebouncedClickListener {
    final MyWrongTitlesFragment fragment;

    LoginClickListener(MyWrongTitlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        LoginActivity.start(fragment.getActivity());
    }
}
