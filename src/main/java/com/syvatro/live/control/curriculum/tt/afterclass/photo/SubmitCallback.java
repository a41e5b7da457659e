/*
 * Handles the reply to the photo submission. On success it sets mSubmitted, so onDestroy clears
 * the saved draft, then posts a finish event with the curriculum, lesson id and lesson number and
 * closes the screen.
 */
package com.syvatro.live.control.curriculum.tt.afterclass.photo;

import com.synolor.common.network.subscriber.ApiBeanSubscriber;
import com.synolor.common.event.RxEvents.TwoTeacherZSGGFinishEvent;
import com.synolor.common.network.bean.reponse.timu.TimuTikuSubmittedEntity;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.bus.RxBus;

class SubmitCallback extends ApiBeanSubscriber<TimuTikuSubmittedEntity> {
    final TTAfterClassPhotoActivity activity;

    SubmitCallback(TTAfterClassPhotoActivity tTAfterClassPhotoActivity) {
        activity = tTAfterClassPhotoActivity;
    }

    @Override
    public void handleData(TimuTikuSubmittedEntity entity) {
        activity.mSubmitted = true;
        RxBus.getInstance().post(new TwoTeacherZSGGFinishEvent(activity.mCurriculumId, activity.mLessonId, activity.mLessonNum));
        activity.finish();
    }

    @Override
    public void onFailed(int code, String message, boolean netErrorShown) {
        // Failure code 20000000 takes the success path with an already-submitted toast, but it
        // leaves mSubmitted false, so onDestroy keeps or clears the draft by upload status.
        if (code == 20000000){
            ToastUtils.showToastWithDefaultOffset(activity, "您已提交过了", null, 1, 1);
            RxBus.getInstance().post(new TwoTeacherZSGGFinishEvent(activity.mCurriculumId, activity.mLessonId, activity.mLessonNum));
            activity.finish();
        }else{
            // Any other failure only toasts and leaves the screen open, so the user can confirm
            // again.
            ToastUtils.showToastWithDefaultOffset(activity, "网络错误，请稍后再试", null, 1, 1);
        }
    }
}
