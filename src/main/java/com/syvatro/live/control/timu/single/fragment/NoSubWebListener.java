/*
 * Handles option choices that the question web view reports for a question without sub questions.
 * Each selection replaces and saves the student answers. For types accepted by
 * QuestionTypeUtils.isMultipleOrBlank, a non-empty selection is submitted at once; for other types
 * only the submit view is refreshed.
 */
package com.syvatro.live.control.timu.single.fragment;

import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.util.QuestionTypeUtils;
import com.syvatro.live.common.widget.timu.BaseWebView;

import java.util.ArrayList;

class NoSubWebListener implements BaseWebView.TimuWebListener {

    final TimuSingleNoSubFragment fragment;

    NoSubWebListener(TimuSingleNoSubFragment f) {
        this.fragment = f;
    }

    @Override
    public void onOptionsSelected(ArrayList<String> options2) {
        if (!fragment.isActive()) {
            return;
        }
        fragment.studentAnswers = options2;
        fragment.saveAnswer();
        if (QuestionTypeUtils.isMultipleOrBlank(fragment.timuData.getQuestionTypeId())) {
            // An empty selection is saved but not submitted, and the submit view is left as it
            // was.
            if (CollectionsUtil.isEmpty(fragment.studentAnswers)) {
                return;
            }
            fragment.submitAnswer(fragment.studentAnswers);
        } else {
            fragment.updateSubmitView();
        }
    }

    @Override
    public void onAnswerImageClick() {

    }

}
