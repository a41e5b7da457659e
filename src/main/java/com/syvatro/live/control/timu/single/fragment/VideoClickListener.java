/*
 * Plays one video from the fragment's detail video list in NormalVideoActivity, choosing the entry
 * by an index captured when the listener is built. The click is reported to VdsAgent before
 * anything else.
 */
package com.syvatro.live.control.timu.single.fragment;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.syvatro.live.control.demand.NormalVideoActivity;

class VideoClickListener implements View.OnClickListener {
    final TimuSingleSubSubFragment fragment;
    final int index;

    VideoClickListener(TimuSingleSubSubFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        VideoPlayUrl videoPlayUrl = new VideoPlayUrl();
        // The list is read at click time, so the stored index must still be within the current
        // video array.
        TimuVideoEntity video = fragment.detail.getVideoList()[index];
        // The FD, LD and OD URLs fill the SD, HD and UD slots, in that order.
        videoPlayUrl.setVideoSD(video.getVideoPlayUrlFD());
        videoPlayUrl.setVideoHD(video.getVideoPlayUrlLD());
        videoPlayUrl.setVideoUD(video.getVideoPlayUrlOD());
        NormalVideoActivity.startTimuVideo(fragment.getContext(), video.getVideoName(), videoPlayUrl);
    }
}
