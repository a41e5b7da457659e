/*
 * Handles a tap on the fragment's video label: with several videos it scrolls to the first video
 * item in the answer list, and with exactly one it starts playback directly. An empty video list
 * does nothing.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.view.View;

import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.syvatro.live.control.demand.NormalVideoActivity;

class VideoClickListener implements View.OnClickListener {
    final WQRNoSubFragment fragment;

    VideoClickListener(WQRNoSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == fragment.videoLabel) {
            if (!fragment.timuDetail.getVideoList().isEmpty()) {
                if (fragment.timuDetail.getVideoList().size() > 1) {
                    int videoTop = -1;
                    //定位第一个视频位置
                    int answerItemCount = fragment.answerContainer.getChildCount();
                    for (int i = 0; i < answerItemCount; i++) {
                        View answerItemView = fragment.answerContainer.getChildAt(i);
                        Object tag = answerItemView.getTag();
                        if (tag != null && tag instanceof String && ((String) tag).equals("video_" + 0)) {
                            videoTop = answerItemView.getTop();
                            break;
                        }
                    }
                    if (videoTop >= 0) {
                        fragment.scrollView.scrollTo(0, videoTop);
                    }
                } else {
                    // Builds the play URL set by copying FD to SD, LD to HD and OD to UD, the same
                    // mapping VideoItemClickListener uses, then opens the player with the video's
                    // name.
                    VideoPlayUrl videoPlayUrl = new VideoPlayUrl();
                    TimuVideoEntity videoEntity = fragment.timuDetail.getVideoList().get(0);
                    videoPlayUrl.setVideoSD(videoEntity.getVideoPlayUrlFD());
                    videoPlayUrl.setVideoHD(videoEntity.getVideoPlayUrlLD());
                    videoPlayUrl.setVideoUD(videoEntity.getVideoPlayUrlOD());
                    NormalVideoActivity.startTimuVideo(fragment.getContext(), videoEntity.getVideoName(), videoPlayUrl);
                }
            }
        }
    }
}
