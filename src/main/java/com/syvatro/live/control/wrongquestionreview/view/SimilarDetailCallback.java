/*
 * Fills the similar-question dialog with the loaded detail and ignores any reply that arrives
 * after the dialog has closed. A failure shows retry tips, and a question that is not single or
 * multiple choice shows an unsupported notice.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.text.TextUtils;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuDetailInfo;
import com.synolor.common.util.QuestionTypeUtils;

class SimilarDetailCallback extends ApiSubscriber<WtTimuDetailInfo> {
    final WQRTimuSimilarDialog dialog;

    SimilarDetailCallback(WQRTimuSimilarDialog d) { this.dialog = d; }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        if (!dialog.isShowing()) return;
        dialog.showRetryTips();
    }

    @Override
    public void onSuccess(WtTimuDetailInfo data) {
        if (!dialog.isShowing()) return;
        dialog.detailInfo = data;
        if (!QuestionTypeUtils.isSingleOrMultiChoice(dialog.detailInfo.getTypeID())) {
            dialog.showUnsupportedTips();
            return;
        }
        // The dialog's pageKey becomes the student answer. When it is empty, answer mode is shown;
        // otherwise view mode is shown, with expanded true only when it equals the first
        // translated correct answer.
        dialog.detailInfo.setStudentAnswer(dialog.pageKey);
        dialog.showContent();
        if (TextUtils.isEmpty(dialog.detailInfo.getStudentAnswer())) {
            dialog.showAnswerMode();
        } else {
            String correctAnswer = dialog.detailInfo.getWtTkInfo().getAnswerTranslateList()[0];
            String studentAnswer = dialog.detailInfo.getStudentAnswer();
            dialog.expanded = studentAnswer != null && studentAnswer.equals(correctAnswer);
            dialog.showViewMode();
        }
    }
}
