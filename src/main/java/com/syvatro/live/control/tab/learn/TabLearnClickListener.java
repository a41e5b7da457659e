/*
 * One click handler shared by three TabLearnFragment buttons. It picks the action by comparing the
 * clicked view with the fragment's button fields by identity.
 */
package com.syvatro.live.control.tab.learn;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.control.dynamic.list.SubjectMsgListActivity;

class TabLearnClickListener extends DebouncedClickListener {
    final TabLearnFragment fragment;

    TabLearnClickListener(TabLearnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Each match returns, so a click runs at most one branch; a view that matches none of the
        // three buttons does nothing.
        if (v == fragment.subjectMsgButton) {
            SubjectMsgListActivity.start(v.getContext());
            return;
        }
        if (v == fragment.replyButton) {
            fragment.dismissDynamic();
            return;
        }
        if (v == fragment.viewButton) {
            fragment.openDynamic();
        }
    }
}
