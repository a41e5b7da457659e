/*
 * Plays the video at a fixed list position from the detail view's question detail, copying its
 * three play URLs into a VideoPlayUrl and opening NormalVideoActivity with the video's name.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.view.View;

import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.syvatro.live.control.demand.NormalVideoActivity;

class VideoItemClickListener implements View.OnClickListener {
    final QuestionDetailView owner;
    final int position;

    VideoItemClickListener(QuestionDetailView owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        VideoPlayUrl videoPlayUrl = new VideoPlayUrl();
        // The index was fixed at construction, while the list itself is read at click time.
        TimuVideoEntity videoEntity = owner.detailInfo.getVideoList().get(position);
        videoPlayUrl.setVideoSD(videoEntity.getVideoPlayUrlFD());
        videoPlayUrl.setVideoHD(videoEntity.getVideoPlayUrlLD());
        videoPlayUrl.setVideoUD(videoEntity.getVideoPlayUrlOD());
        NormalVideoActivity.startTimuVideo(v.getContext(), videoEntity.getVideoName(), videoPlayUrl);
    }
}
