/*
 * Handles the result of submitting the ZSGG task. Success marks the task finished and posts the
 * finish event before any lifecycle check, so the event goes out even while the screen is closing.
 * While the activity is alive, it then dismisses the loading dialog, shows the points dialog and
 * hides the submit container. Failure dismisses the loading dialog and shows a toast, but only
 * while the activity is alive.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.event.RxEvents.TwoTeacherZSGGFinishEvent;
import com.synolor.common.network.bean.reponse.timu.TimuTikuSubmittedEntity;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.bus.RxBus;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.detail.tt.topic.TwoTeacherZSGGTopicResultActivity;
import com.syvatro.live.control.others.XpointGotDialog;

class ZsggSubmitCallback extends ApiSubscriber<TimuTikuSubmittedEntity> {
    final TwoTeacherZSGGPartActivity activity;

    ZsggSubmitCallback(TwoTeacherZSGGPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int errCode, String errMsg, boolean netErrorShown) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (activity.awardLoadingDialog != null) {
                activity.awardLoadingDialog.dismiss();
            }
            ToastUtils.showToastResId(activity, R.string.send_fail, null, 0, 1);
        }
    }

    @Override
    public void onSuccess(TimuTikuSubmittedEntity submittedEntity) {
        activity.taskFinished = true;
        RxBus.getInstance().post(new TwoTeacherZSGGFinishEvent(activity.curriculumId, activity.lessonId, activity.lessonNum));
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (activity.awardLoadingDialog != null) {
                activity.awardLoadingDialog.dismiss();
            }
            // The result screen opens only when the points dialog is dismissed. Liveness is
            // checked again at that point because the dismissal can come after the activity has
            // ended.
            XpointGotDialog.show2(activity, submittedEntity.getPoint(), "完成任务·知识巩固", di -> {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    TwoTeacherZSGGTopicResultActivity.start(activity, activity.assignmentId,
                            activity.lessonNum, activity.curriculumId, activity.lessonId, activity.subjectId);
                    activity.finish();
                }
            });
            // Hiding the submit container leaves no visible submit control behind the points
            // dialog.
            activity.submitContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(activity.submitContainer, View.GONE);
        }
    }
}
