/*
 * Opens one video from the fragment's timuDetail video list in NormalVideoActivity when clicked.
 * The entry's three play URLs are copied into a new VideoPlayUrl, one per quality field, and
 * passed along with the video's name.
 */
package com.syvatro.live.control.timu.single.fragment;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.syvatro.live.control.demand.NormalVideoActivity;

class NoSubVideoClickListener implements View.OnClickListener {
    final TimuSingleNoSubFragment fragment;
    /**
     * Position in timuDetail.getVideoList(), read again on every click, so it must stay within
     * that array's bounds and timuDetail must already be loaded.
     */
    final int index;

    NoSubVideoClickListener(TimuSingleNoSubFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        VideoPlayUrl videoPlayUrl=new VideoPlayUrl();
        TimuVideoEntity entity = fragment.timuDetail.getVideoList()[index];
        videoPlayUrl.setVideoSD(entity.getVideoPlayUrlFD());
        videoPlayUrl.setVideoHD(entity.getVideoPlayUrlLD());
        videoPlayUrl.setVideoUD(entity.getVideoPlayUrlOD());
        NormalVideoActivity.startTimuVideo(fragment.getContext(),entity.getVideoName(),videoPlayUrl);
    }
}
