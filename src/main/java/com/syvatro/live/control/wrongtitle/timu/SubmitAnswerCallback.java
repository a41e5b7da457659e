/*
 * Handles the reply to an answer submission from the similar-question dialog. It clears the
 * in-flight flag either way. On success it records the result and answer and switches to the
 * result state, and it broadcasts a wrong-question update only when the answer was wrong.
 */
package com.syvatro.live.control.wrongtitle.timu;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.event.WrongTitleUpdateEvent;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.bus.RxBus;
import com.syvatro.live.R;

class SubmitAnswerCallback extends ApiSubscriber<EmptyEntity> {

    final WtTimuSimilarDialog dialog;
    /**
     * Correctness and answer are fixed when the request is sent, so a later option change cannot
     * alter what the reply records.
     */
    final boolean isCorrect;
    final String answer;

    SubmitAnswerCallback(WtTimuSimilarDialog dialog, boolean isCorrect, String answer) {
        this.dialog = dialog;
        this.isCorrect = isCorrect;
        this.answer = answer;
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, boolean netErrorShown) {
        // Skips work after dismissal, since the dialog's views and renderer are torn down then.
        if (!dialog.isShowing()) return;
        dialog.submitting = false;
        ToastUtils.showToastResId(dialog.getContext(), R.string.work_detail_submit_fail, null, 0, 1);
    }

    @Override
    public void onSuccess(EmptyEntity entity) {
        if (!dialog.isShowing()) return;
        dialog.submitting = false;
        dialog.correct = isCorrect;
        // Saved so that a later detail reload, such as a retry, restores this answer and shows the
        // result instead of the blank question.
        dialog.savedAnswer = answer;
        dialog.showQuestion();
        // Only wrong answers post WrongTitleUpdateEvent; a correct answer posts nothing.
        if (!isCorrect) {
            RxBus.getInstance().post(new WrongTitleUpdateEvent());
        }
    }
}
