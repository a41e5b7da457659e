/*
 * Opens the login screen through LoginActivity.start, passing the host activity of the given
 * TabLearnFragment.
 */
package com.syvatro.live.control.tab.learn;

import android.view.View;

import com.synolor.common.biz.user.view.login.LoginActivity;
import com.synolor.common.widget.DebouncedClickListener;

class LoginClickListener extends DebouncedClickListener {
    final TabLearnFragment fragment;

    LoginClickListener(TabLearnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        // getActivity() returns null while the fragment is detached; the value is passed on as is.
        LoginActivity.start(fragment.getActivity());
    }
}
