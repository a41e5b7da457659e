/*
 * Handles the answer-submit response for the activity. Success and the already-submitted failure
 * code take the same path: a toast, a TikuTimuDoneEvent posted on RxBus, the result screen, and
 * then finishing the activity. Any other failure keeps the activity open and switches the layout
 * given at construction to its submitted view.
 */
package com.syvatro.live.control.curriculum.detail.ten.ktt;

import com.synolor.common.event.RxEvents.TikuTimuDoneEvent;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYPartInfo;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.bus.RxBus;
import com.syvatro.live.R;
import com.syvatro.live.control.timu.tiku.result.TimuTikuAnswerResultActivity;

class PartInfoCallback extends ApiSubscriber<TenKHZYPartInfo> {
    final TenKttCommitActivity activity;
    final TenDoKttCommitLayout layout;

    PartInfoCallback(TenKttCommitActivity activity, TenDoKttCommitLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onSuccess(TenKHZYPartInfo info) {
        // The event is posted and the result screen started before finish, while the activity is
        // still available as context and as the source of its assignment, curriculum and lesson
        // ids.
        ToastUtils.showToastResId(this.activity, R.string.commit_success, null, 1, 1);
        RxBus.getInstance().post(new TikuTimuDoneEvent(3, this.activity.assignmentId, null, this.activity.curriculumId, "shiRenKeTang", this.activity.lessonId, 0.0));
        TimuTikuAnswerResultActivity.start(this.activity, 3, 0, this.activity.assignmentId, null, this.activity.curriculumId, "shiRenKeTang", this.activity.lessonId);
        this.activity.finish();
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        // This code means the review was already submitted, so go straight to the result
        if (code == 20000000) {
            ToastUtils.showToastWithDefaultOffset(this.activity, "您已提交过该课堂复习", null, 1, 1);
            RxBus.getInstance().post(new TikuTimuDoneEvent(3, this.activity.assignmentId, null, this.activity.curriculumId, "shiRenKeTang", this.activity.lessonId, 0.0));
            TimuTikuAnswerResultActivity.start(this.activity, 3, 0, this.activity.assignmentId, null, this.activity.curriculumId, "shiRenKeTang", this.activity.lessonId);
            this.activity.finish();
        } else {
            // Every other code, whatever msg or netErrorShown hold, takes this branch. No event is
            // posted, no result screen opens and the activity stays open.
            this.layout.showSubmitted(this.activity.imageLoader);
        }
    }
}
