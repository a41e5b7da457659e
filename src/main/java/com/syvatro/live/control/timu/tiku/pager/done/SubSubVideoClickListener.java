/*
 * Handles taps on the sub-question fragment's footer divider, which the fragment shows only when
 * there are videos. With several videos it scrolls to the first video card; with exactly one it
 * plays that video directly. It reads the fragment's timuStatus, contentLayout and scrollView at
 * tap time, so it depends on readArguments having built the rows.
 */
package com.syvatro.live.control.timu.tiku.pager.done;

import android.view.View;

import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.syvatro.live.control.demand.NormalVideoActivity;

class SubSubVideoClickListener implements View.OnClickListener {
    final TimuTikuDoneSubSubFragment fragment;

    SubSubVideoClickListener(TimuTikuDoneSubSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any other view, or an empty video list, is ignored; the empty check also keeps get(0)
        // below in range.
        if (v != fragment.footerDivider || fragment.timuStatus.getVideoInfoList().isEmpty()) {
            return;
        }
        if (fragment.timuStatus.getVideoInfoList().size() > 1) {
            // -1 means no card was found; readArguments tags cards "video_0", "video_1" and so on,
            // so without a tagged child no scroll happens.
            int targetY = -1;
            int childCount = fragment.contentLayout.getChildCount();
            for (int i = 0; i < childCount; i ++) {
                View itemView = fragment.contentLayout.getChildAt(i);
                Object tag = itemView.getTag();
                if (tag != null && tag instanceof String && (((String) tag).equals("video_0"))) {
                    targetY = itemView.getTop();
                    break;
                }
            }
            if (targetY >= 0) {
                fragment.scrollView.scrollTo(0, targetY);
            }
        } else {
            VideoPlayUrl videoPlayUrl = new VideoPlayUrl();
            TimuVideoEntity videoEntity = fragment.timuStatus.getVideoInfoList().get(0);
            // The entity's FD, LD and OD URLs fill the SD, HD and UD slots of the play request, in
            // that order.
            videoPlayUrl.setVideoSD(videoEntity.getVideoPlayUrlFD());
            videoPlayUrl.setVideoHD(videoEntity.getVideoPlayUrlLD());
            videoPlayUrl.setVideoUD(videoEntity.getVideoPlayUrlOD());

            NormalVideoActivity.startTimuVideo(fragment.getContext(), videoEntity.getVideoName(), videoPlayUrl);
        }
    }
}
