/*
 * Handles the server response to reporting a video as watched. On success it broadcasts the
 * watched event and marks the video params finished. It also sets the matching entry in the first
 * after-class entity's video list to finished.
 */
package com.syvatro.live.control.curriculum.tt.afterclass.video;

import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.model.AfterClassVideoWatchedEvent;
import com.synolor.common.network.subscriber.ApiBeanSubscriber;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.synolor.framework.bus.RxBus;

import java.util.ArrayList;

class SubmitStatusCallback extends ApiBeanSubscriber<Boolean> {
    final TTAfterClassVideoActivity activity;

    SubmitStatusCallback(TTAfterClassVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(Boolean result) {
        // Responses that arrive after the activity is gone are dropped.
        if (!activity.isAlive())
            return;
        // reportedWatched is cleared on both success and failure, so a later report is not blocked
        // by this one.
        activity.reportedWatched = false;
        RxBus.getInstance().post(new AfterClassVideoWatchedEvent(activity.videoParams.getVideoId()));
        if (activity.videoParams != null) {
            activity.videoParams.setFinished(true);
            // The seek bar re-reads canConsumeTouch after the finished flag changes.
            activity.seekBar.setCanConsumeTouchEvent(activity.canConsumeTouch());
        }

        ArrayList<TimuVideoEntity> videos = activity.afterClassEntities.get(0).getVideoList();
        if (!CollectionsUtil.isEmpty(activity.afterClassEntities)
                && videos != null && activity.playPosition < videos.size()) {
            // The bounds check keeps playPosition from indexing past the first entity's video list
            // before STATUS_FINISH is set on that entry.
            TimuVideoEntity videoEntity = videos.get(activity.playPosition);
            if (videoEntity != null) {
                videoEntity.setStatus(TimuVideoEntity.STATUS_FINISH);
            }
        }
    }

    @Override
    public void onFailed(int errorCode, String error, boolean netErrorShown) {
        activity.reportedWatched = false;
    }
}
