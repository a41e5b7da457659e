/*
 * Handles the reply to the similar-question detail request and chooses which state the dialog
 * shows next. A failure shows the retry tips. An unsupported question type shows a close prompt. A
 * question with no saved answer opens for answering. A question that already has an answer is
 * graded and shown as a result.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.text.TextUtils;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuDetailInfo;
import com.synolor.common.util.QuestionTypeUtils;

class DetailInfoCallback extends ApiSubscriber<WtTimuDetailInfo> {

    final WtTimuSimilarDialog dialog;

    DetailInfoCallback(WtTimuSimilarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
        // The dialog may have been dismissed while the request ran; dismiss nulls tipsView, so
        // updating the UI here without this guard would fail.
        if (!dialog.isShowing()) return;
        dialog.showLoadError();
    }

    @Override
    public void onSuccess(WtTimuDetailInfo entity) {
        if (!dialog.isShowing()) return;

        dialog.detailInfo = entity;

        if (!QuestionTypeUtils.isSingleOrMultiChoice(dialog.detailInfo.getTypeID())) {
            dialog.showUnsupportedType();
            return;
        }

        // Restores the answer the dialog was opened with, or the last one submitted successfully,
        // so a retry keeps it.
        dialog.detailInfo.setStudentAnswer(dialog.savedAnswer);

        dialog.showContent();

        if (TextUtils.isEmpty(dialog.detailInfo.getStudentAnswer())) {
            dialog.showAnalysis();
        } else {
            // Grading compares the whole joined answer string with the first translated key answer
            // only. For example "A,C" matches a key of "A,C" but not "C,A".
            String tkAnswer = dialog.detailInfo.getWtTkInfo().getAnswerTranslateList()[0];
            String wtAnswer = dialog.detailInfo.getStudentAnswer();
            dialog.correct = wtAnswer != null && wtAnswer.equals(tkAnswer);
            dialog.showQuestion();
        }
    }
}
