/*
 * Receives option selections from the question web view of one sub-question. It replaces the
 * stored answers and persists them under the fragment's bigPosition and smallPosition.
 */
package com.syvatro.live.control.wrongtitle.timu.fragment;

import com.syvatro.live.common.widget.timu.BaseWebView;
import com.syvatro.live.control.wrongtitle.timu.WtTimuReviewActivity;

import java.util.ArrayList;

class SubChoiceListener implements BaseWebView.TimuWebListener {
    final WtTimuReviewSubSubFragment fragment;

    SubChoiceListener(WtTimuReviewSubSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionsSelected(ArrayList<String> arrayList) {
        // Ignored once the fragment is inactive, which includes having no parent fragment.
        if (this.fragment.isActive()) {
            this.fragment.answerEntity.setAnswers(arrayList);
            // The student answer takes the joined form of the new list.
            this.fragment.detailInfo.setStudentAnswer(this.fragment.answerEntity.getJoinedAnswers());
            ((WtTimuReviewActivity) this.fragment.getActivity()).updateChoiceAnswerPreferences(this.fragment.bigPosition, this.fragment.smallPosition);
        }
    }

    @Override
    public void onAnswerImageClick() {
    }
}
