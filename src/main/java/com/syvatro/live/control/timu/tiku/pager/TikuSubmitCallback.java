/*
 * Handles the answer-sheet submit response. The progress dialog is always dismissed, and a
 * successful submit posts a TikuTimuDoneEvent with the completion rate. The user then leaves
 * either through finishAfterClass or through the answer-result screen.
 */
package com.syvatro.live.control.timu.tiku.pager;

import com.synolor.common.network.subscriber.ApiBeanSubscriber;
import com.synolor.common.event.RxEvents.TikuTimuDoneEvent;
import com.synolor.common.network.bean.reponse.timu.TimuTikuSubmittedEntity;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.bus.RxBus;
import com.syvatro.live.control.timu.tiku.result.TimuTikuAnswerResultActivity;

class TikuSubmitCallback extends ApiBeanSubscriber<TimuTikuSubmittedEntity> {
    final AnswerSheetSubmitListener owner;

    TikuSubmitCallback(AnswerSheetSubmitListener answerSheetSubmitListener) {
        this.owner = answerSheetSubmitListener;
    }

    @Override
    public void handleData(TimuTikuSubmittedEntity entity) {
        // The dialog is dismissed first on both paths, before any navigation.
        this.owner.activity.dismissSubmitProgressDialog();
        // The event carries the page type and subtype, the ids and the completion rate from the
        // response.
        RxBus.getInstance().post(new TikuTimuDoneEvent(this.owner.activity.pageType, this.owner.activity.pageSubType, this.owner.activity.assignmentId, this.owner.activity.partId, this.owner.activity.curriculumId, this.owner.activity.curriculumType, this.owner.activity.lessonId, entity.getCompletionRate()));
        // Page type 9 with subtype 1 leaves through finishAfterClass instead of opening the result
        // screen.
        if (this.owner.activity.pageType == 9 && this.owner.activity.pageSubType == 1) {
            this.owner.activity.finishAfterClass();
        } else {
            TimuTikuAnswerResultActivity.start(this.owner.activity, this.owner.activity.pageType, this.owner.activity.pageSubType, this.owner.activity.assignmentId, this.owner.activity.partId, this.owner.activity.curriculumId, this.owner.activity.curriculumType, this.owner.activity.lessonId);
            this.owner.activity.finish();
        }
    }

    @Override
    public void onFailed(int errorType, String errorMsg, boolean netErrorShown) {
        this.owner.activity.dismissSubmitProgressDialog();
        // For error type 20000000 an already-submitted toast is shown and the same exit as on
        // success follows, but no done event is posted.
        if (errorType == 20000000) {
            ToastUtils.showToastWithDefaultOffset(this.owner.activity, "您已提交过了", null, 1, 1);
            if (this.owner.activity.pageType == 9 && this.owner.activity.pageSubType == 1) {
                this.owner.activity.finishAfterClass();
            } else {
                TimuTikuAnswerResultActivity.start(this.owner.activity, this.owner.activity.pageType, this.owner.activity.pageSubType, this.owner.activity.assignmentId, this.owner.activity.partId, this.owner.activity.curriculumId, this.owner.activity.curriculumType, this.owner.activity.lessonId);
                this.owner.activity.finish();
            }
        } else {
            // Any other failure keeps the activity open and only updates the answer sheet's upload
            // state.
            this.owner.activity.answerSheetView.updateUploadState(false, true, false, false);
        }
    }
}
