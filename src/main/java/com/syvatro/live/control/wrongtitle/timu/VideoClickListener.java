/*
 * Plays one video of the owning renderer's video list in NormalVideoActivity. The position is
 * fixed when the listener is built. The entry is looked up only on click, so it reflects the
 * owner's current detailInfo.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.syvatro.live.control.demand.NormalVideoActivity;

class VideoClickListener implements View.OnClickListener {
    /**
     * The index into the owner's video list that this click plays.
     */
    final int position;
    final WtTimuDetailRenderer owner;

    VideoClickListener(WtTimuDetailRenderer renderer, int position) {
        super();
        this.owner = renderer;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        VideoPlayUrl playUrl = new VideoPlayUrl();
        TimuVideoEntity video = this.owner.detailInfo.getVideoList().get(this.position);
        // The entity's three URLs go into the play URL's slots in a fixed pairing: FD to SD, LD to
        // HD and OD to UD.
        playUrl.setVideoSD(video.getVideoPlayUrlFD());
        playUrl.setVideoHD(video.getVideoPlayUrlLD());
        playUrl.setVideoUD(video.getVideoPlayUrlOD());
        // Uses the clicked view's Context to start playback, with the video's name passed
        // alongside the URLs.
        NormalVideoActivity.startTimuVideo(view.getContext(), video.getVideoName(), playUrl);
    }
}
