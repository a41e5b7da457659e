/*
 * Debounced click handler shared by the learn card's two entry views: it compares the clicked view
 * by identity with the card's assignmentEntry and curriculumEntry and starts the matching
 * activity, and any other view does nothing.
 */
package com.syvatro.live.control.tab.learn;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.control.assignment.AssignmentActivity;
import com.syvatro.live.control.me.mycurriculum.MyCurriculumActivity;

/**
 * 学习卡片入口的点击监听
 *
 */

class LearnNavListener extends DebouncedClickListener {
    final LearnCardView card;

    LearnNavListener(LearnCardView card) {
        this.card = card;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == card.assignmentEntry) {
            AssignmentActivity.start(v.getContext());
        } else if (v == card.curriculumEntry) {
            MyCurriculumActivity.start(v.getContext());
        }
    }
}
