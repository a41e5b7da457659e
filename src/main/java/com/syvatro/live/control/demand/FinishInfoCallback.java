/*
 * Handles the server reply after a part is marked done. On success it posts a part-finished event,
 * records the returned points and starts playback; on failure it shows the play error.
 */
package com.syvatro.live.control.demand;

import com.synolor.common.model.TenKQYXPartFinishedEvent;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKQYXVideoFinishInfo;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.framework.bus.RxBus;

class FinishInfoCallback extends ApiSubscriber<TenKQYXVideoFinishInfo>
{
    final TenKQYXVideoActivity activity;
    final boolean finished;

    FinishInfoCallback(TenKQYXVideoActivity activity, boolean finished) {
        this.activity = activity;
        this.finished = finished;
    }

    @Override
    public void onSuccess(TenKQYXVideoFinishInfo data) {
        // The event's flag is true for a single-part list, or for exactly two parts with a video
        // first and a non-video second, such as a video followed by practice.
        RxBus.getInstance().post(new TenKQYXPartFinishedEvent(activity.currentPart.getPartId(), activity.partItems.size() == 1 ||
                (activity.partItems.size() == 2 && activity.partItems.get(0).isVideo() && !activity.partItems.get(1).isVideo())));
        activity.currentPart.setFinished(true);
        activity.answeredCount = data.getPoint();
        activity.startPlayback(finished);
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        activity.showPlayError();
    }
}
