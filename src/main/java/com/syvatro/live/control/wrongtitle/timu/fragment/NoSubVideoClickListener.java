/*
 * Tap handler for the video entry of a question without sub-questions. With one video it starts
 * the player, and with several it scrolls to the first embedded video instead. With no videos, or
 * for any other view, it does nothing.
 */
package com.syvatro.live.control.wrongtitle.timu.fragment;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.syvatro.live.control.demand.NormalVideoActivity;

class NoSubVideoClickListener implements View.OnClickListener {
    final WtTimuReviewNoSubFragment fragment;

    NoSubVideoClickListener(WtTimuReviewNoSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view == this.fragment.videoView) {
            if (!this.fragment.detailInfo.getVideoList().isEmpty()) {
                if (this.fragment.detailInfo.getVideoList().size() > 1) {
                    // several videos: scroll to the first one in the content
                    int videoTop = -1;
                    // Searches contentLayout's direct children for the first one whose String tag
                    // is "video_0" and takes its top offset.
                    int childCount = this.fragment.contentLayout.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = this.fragment.contentLayout.getChildAt(i);
                        Object tag = child.getTag();
                        if (tag != null && (tag instanceof String) && ((String) tag).equals("video_0")) {
                            videoTop = child.getTop();
                            break;
                        }
                    }
                    // If no child carries that tag, the tap has no effect.
                    if (videoTop >= 0) {
                        this.fragment.scrollView.scrollTo(0, videoTop);
                        return;
                    }
                    return;
                }
                // With exactly one video, its three URLs are copied into a VideoPlayUrl and the
                // player opens under the video's name.
                VideoPlayUrl videoPlayUrl = new VideoPlayUrl();
                TimuVideoEntity timuVideoEntity = this.fragment.detailInfo.getVideoList().get(0);
                // Quality fields are mapped as written: FD to SD, LD to HD, OD to UD.
                videoPlayUrl.setVideoSD(timuVideoEntity.getVideoPlayUrlFD());
                videoPlayUrl.setVideoHD(timuVideoEntity.getVideoPlayUrlLD());
                videoPlayUrl.setVideoUD(timuVideoEntity.getVideoPlayUrlOD());
                NormalVideoActivity.startTimuVideo(this.fragment.getContext(), timuVideoEntity.getVideoName(), videoPlayUrl);
            }
        }
    }
}
