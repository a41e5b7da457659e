/*
 * Receives option selections made inside the question web view of a question without
 * sub-questions. It replaces the stored answers wholesale and persists them at sub index 0.
 */
package com.syvatro.live.control.wrongtitle.timu.fragment;

import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.control.wrongtitle.timu.WtTimuReviewActivity;

import java.util.ArrayList;

class NoSubChoiceListener implements BaseWebView.TimuWebListener {
    final WtTimuReviewNoSubFragment noSubFragment;

    NoSubChoiceListener(WtTimuReviewNoSubFragment noSubFragment) {
        this.noSubFragment = noSubFragment;
    }

    @Override
    public void onOptionsSelected(ArrayList<String> arrayList) {
        // Selections that arrive after the fragment stops being active are dropped.
        if (this.noSubFragment.isActive()) {
            this.noSubFragment.answerEntity.setAnswers(arrayList);
            // The detail's student answer mirrors the joined form of the new list.
            this.noSubFragment.detailInfo.setStudentAnswer(this.noSubFragment.answerEntity.getJoinedAnswers());
            ((WtTimuReviewActivity) this.noSubFragment.getActivity()).updateChoiceAnswerPreferences(this.noSubFragment.position, 0);
        }
    }

    @Override
    public void onAnswerImageClick() {
    }
}
