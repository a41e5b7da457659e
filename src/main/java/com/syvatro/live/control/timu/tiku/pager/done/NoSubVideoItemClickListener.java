/*
 * Plays one video when its cover image is tapped. The listener is bound to one position in the
 * fragment's video list and builds the play request from that entry at click time.
 */
package com.syvatro.live.control.timu.tiku.pager.done;

import android.view.View;

import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.syvatro.live.control.demand.NormalVideoActivity;

class NoSubVideoItemClickListener implements View.OnClickListener {
    final TimuTikuDoneNoSubFragment fragment;
    final int position;

    NoSubVideoItemClickListener(TimuTikuDoneNoSubFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        VideoPlayUrl videoPlayUrlEntity = new VideoPlayUrl();
        // position is the index the card was built with; the list is read again here, so it must
        // still hold that entry.
        TimuVideoEntity videoEntity = fragment.timuStatus.getVideoInfoList().get(position);
        videoPlayUrlEntity.setVideoSD(videoEntity.getVideoPlayUrlFD());
        videoPlayUrlEntity.setVideoHD(videoEntity.getVideoPlayUrlLD());
        videoPlayUrlEntity.setVideoUD(videoEntity.getVideoPlayUrlOD());
        NormalVideoActivity.startTimuVideo(fragment.getContext(), videoEntity.getVideoName(), videoPlayUrlEntity);
    }
}
