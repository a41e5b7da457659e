/*
 * Second handler for the answer-sheet submit response. It dismisses the progress dialog and posts
 * a TikuTimuDoneEvent on success. It then picks the exit by page type: a point result for type 1,
 * the TtKqyx result screen for type 8 and the general result screen for every other type.
 */
package com.syvatro.live.control.timu.tiku.pager;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.event.RxEvents.TikuTimuDoneEvent;
import com.synolor.common.network.bean.reponse.timu.TimuTikuSubmittedEntity;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.bus.RxBus;
import com.syvatro.live.control.timu.tiku.result.TimuTikuAnswerResultActivity;
import com.syvatro.live.control.timu.tiku.result.tt.TtKqyxTimuAnswerResultActivity;

class TikuSubmitResultCallback extends ApiSubscriber<TimuTikuSubmittedEntity> {
    final AnswerSheetSubmitListener owner;

    TikuSubmitResultCallback(AnswerSheetSubmitListener answerSheetSubmitListener) {
        this.owner = answerSheetSubmitListener;
    }

    @Override
    public void onSuccess(TimuTikuSubmittedEntity entity) {
        this.owner.activity.dismissSubmitProgressDialog();
        // Unlike TikuSubmitCallback, this handler builds the event without the page subtype.
        RxBus.getInstance().post(new TikuTimuDoneEvent(this.owner.activity.pageType, this.owner.activity.assignmentId, this.owner.activity.partId, this.owner.activity.curriculumId, this.owner.activity.curriculumType, this.owner.activity.lessonId, entity.getCompletionRate()));
        if (this.owner.activity.pageType == 1) {
            // Type 1 hands the returned point to showResultOrFinish and does not call finish here.
            this.owner.activity.showResultOrFinish(entity.getPoint());
        } else if (this.owner.activity.pageType == 8) {
            // The two trailing flags are true and false here; the already-submitted path passes
            // false and false.
            TtKqyxTimuAnswerResultActivity.start(this.owner.activity, this.owner.activity.assignmentId, this.owner.activity.partId, this.owner.activity.curriculumId, this.owner.activity.lessonId, true, false);
            this.owner.activity.finish();
        } else {
            TimuTikuAnswerResultActivity.start(this.owner.activity, this.owner.activity.pageType, this.owner.activity.pageSubType, this.owner.activity.assignmentId, this.owner.activity.partId, this.owner.activity.curriculumId, this.owner.activity.curriculumType, this.owner.activity.lessonId);
            this.owner.activity.finish();
        }
    }

    @Override
    public void onFailed(int errorType, String errorMsg, boolean netErrorShown) {
        this.owner.activity.dismissSubmitProgressDialog();
        // Error type 20000000 shows an already-submitted toast and then takes the same exits as
        // success, without a done event.
        if (errorType == 20000000) {
            ToastUtils.showToastWithDefaultOffset(this.owner.activity, "您已提交过了", null, 1, 1);
            if (1 == this.owner.activity.pageType) {
                // No response entity exists on failure, so 0 is passed as the point.
                this.owner.activity.showResultOrFinish(0);
            } else if (this.owner.activity.pageType == 8) {
                TtKqyxTimuAnswerResultActivity.start(this.owner.activity, this.owner.activity.assignmentId, this.owner.activity.partId, this.owner.activity.curriculumId, this.owner.activity.lessonId, false, false);
                this.owner.activity.finish();
            } else {
                TimuTikuAnswerResultActivity.start(this.owner.activity, this.owner.activity.pageType, this.owner.activity.pageSubType, this.owner.activity.assignmentId, this.owner.activity.partId, this.owner.activity.curriculumId, this.owner.activity.curriculumType, this.owner.activity.lessonId);
                this.owner.activity.finish();
            }
        } else {
            // Other failures stay on the page and update the answer sheet's upload state.
            this.owner.activity.answerSheetView.updateUploadState(false, true, false, false);
        }
    }
}
