/*
 * Response handler for the request that reports a part as watched. Either outcome clears
 * isRequestingPartInfo. On success, unless the activity is finishing or destroyed, it posts a
 * watched event with the video id on RxBus, marks both the current params and the matching
 * partList entry as finished, and unlocks seek touches.
 */
package com.syvatro.live.control.curriculum.detail.tt.video;

import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.model.TwoTeacherKQYXVideoWatchedEvent;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.bean.reponse.curriculum.tt.TTKQYXPartInfo;
import com.synolor.framework.bus.RxBus;

class PartWatchFinishCallback extends ApiSubscriber<EmptyEntity> {
    private final TwoTeacherKQYXVideoActivity videoActivity;

    PartWatchFinishCallback(TwoTeacherKQYXVideoActivity videoActivity) {
        this.videoActivity = videoActivity;
    }

    @Override
    public void onFailed(int code, String message, boolean netErrorShown) {
        // Only the in-flight flag is reset; the part stays unwatched.
        videoActivity.isRequestingPartInfo = false;
    }

    @Override
    public void onSuccess(EmptyEntity entity) {
        // On a finishing or destroyed activity the flag is left set and nothing is updated.
        if (videoActivity.isFinishing() || videoActivity.isDestroyed()) {
            return;
        }
        videoActivity.isRequestingPartInfo = false;
        RxBus.getInstance().post(new TwoTeacherKQYXVideoWatchedEvent(videoActivity.partVideoParams.getVideoId()));
        if (videoActivity.partVideoParams != null) {
            videoActivity.partVideoParams.setFinishWatch(true);
            videoActivity.seekBar.setCanConsumeTouchEvent(videoActivity.partVideoParams.isFinishWatch());
        }
        // The bounds check skips the list update when the list is empty or playPosition is past
        // its end.
        if (!CollectionsUtil.isEmpty(videoActivity.partList) && videoActivity.playPosition < videoActivity.partList.size()) {
            TTKQYXPartInfo partInfo = videoActivity.partList.get(videoActivity.playPosition);
            if (partInfo != null) {
                partInfo.setFinishWatch(true);
            }
        }
    }
}
