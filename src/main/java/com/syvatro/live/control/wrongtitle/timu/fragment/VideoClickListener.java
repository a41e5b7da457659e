/*
 * Handles taps on the video entry of a sub-question fragment. With one video it builds a play-URL
 * bundle from that video's three stream URLs and starts the video player. With several it does not
 * play anything; it scrolls the fragment's content to the first video block instead. Taps on any
 * other view are ignored.
 */
package com.syvatro.live.control.wrongtitle.timu.fragment;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.syvatro.live.control.demand.NormalVideoActivity;

class VideoClickListener implements View.OnClickListener {
    final WtTimuReviewSubSubFragment fragment;

    VideoClickListener(WtTimuReviewSubSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v == fragment.videoEntry) {
            // An empty video list leaves the tap with no effect.
            if (fragment.detailInfo.getVideoList().isEmpty()) return;

            if (fragment.detailInfo.getVideoList().size() > 1) {
                // Several videos: scroll to the first one instead of playing
                int target = -1;
                int childCount = fragment.contentLayout.getChildCount();
                // Scans contentLayout's children for the one whose String tag is exactly "video_0"
                // and takes its top offset. Children without a tag or with a non-String tag are
                // skipped.
                for (int i = 0; i < childCount; i++) {
                    View v2 = fragment.contentLayout.getChildAt(i);
                    Object tag = v2.getTag();
                    if (tag != null && tag instanceof String) {
                        String tagString = (String)tag;
                        if (tagString.equals("video_0")) {
                            target = v2.getTop();
                            break;
                        }
                    }
                }
                // target stays -1 when no child carries the tag, so the view does not scroll.
                if (target >= 0) {
                    fragment.scrollView.scrollTo(0, target);
                }
            } else {
                VideoPlayUrl playUrl = new VideoPlayUrl();
                TimuVideoEntity entity = fragment.detailInfo.getVideoList().get(0);
                // Each stream URL of the entity is copied into the matching quality slot: FD goes
                // to SD, LD to HD and OD to UD.
                playUrl.setVideoSD(entity.getVideoPlayUrlFD());
                playUrl.setVideoHD(entity.getVideoPlayUrlLD());
                playUrl.setVideoUD(entity.getVideoPlayUrlOD());
                NormalVideoActivity.startTimuVideo(fragment.getContext(), entity.getVideoName(), playUrl);
            }
        }
    }
}
