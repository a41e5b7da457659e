/*
 * Handles taps on the fragment's title bar and empty-state action text. The right text opens
 * subject editing, the left image finishes the host activity when one is attached, and the action
 * text opens the user info screen.
 */
package com.syvatro.live.control.me.wrongtitles;

import android.view.View;

import com.synolor.common.biz.user.view.userinfo.MyInfoActivity;
import com.synolor.common.widget.DebouncedClickListener;

class HeaderClickListener extends DebouncedClickListener {
    final MyWrongTitlesFragment fragment;

    HeaderClickListener(MyWrongTitlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == fragment.rightText) {
            fragment.openEditSubjects();
        } else if (v == fragment.leftImageView) {
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        }
        if (v == fragment.emptyActionText) {
            MyInfoActivity.start(fragment.getActivity(),false);
        }
    }
}
