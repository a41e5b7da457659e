/*
 * Handles the similar-question dialog's video button. With several videos it scrolls the content
 * to the first video block. With exactly one it starts playback directly. With none it does
 * nothing.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.syvatro.live.control.demand.NormalVideoActivity;

class VideoEntryClickListener implements View.OnClickListener {

    final WtTimuSimilarDialog dialog;

    VideoEntryClickListener(WtTimuSimilarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The listener reacts only when the click came from the dialog's own video button.
        if (v == dialog.videoButton) {
            if (dialog.detailInfo.getVideoList().isEmpty()) return;

            // Several videos are shown inline, so the first one is found by its "video_0" tag
            // among the container's direct children. videoTop stays -1 when no child has that tag,
            // and then the scroll is skipped.
            if (dialog.detailInfo.getVideoList().size() > 1) {
                int videoTop = -1;
                for (int i = 0, count = dialog.container.getChildCount(); i < count; i++) {
                    View child = dialog.container.getChildAt(i);
                    Object tag = child.getTag();
                    if (tag != null && tag instanceof String && tag.equals("video_0")) {
                        videoTop = child.getTop();
                        break;
                    }
                }

                if (videoTop >= 0) {
                    // A child's top is relative to the container, so scrolling the ScrollView to
                    // it brings the first video to the top, assuming the container sits at the
                    // scroll view's top.
                    dialog.scrollView.scrollTo(0, videoTop);
                }
            } else {
                VideoPlayUrl playUrl = new VideoPlayUrl();
                TimuVideoEntity entity = dialog.detailInfo.getVideoList().get(0);
                // The three quality URLs are mapped FD to SD, LD to HD and OD to UD before being
                // handed to the player.
                playUrl.setVideoSD(entity.getVideoPlayUrlFD());
                playUrl.setVideoHD(entity.getVideoPlayUrlLD());
                playUrl.setVideoUD(entity.getVideoPlayUrlOD());
                NormalVideoActivity.startTimuVideo(dialog.getContext(), entity.getVideoName(), playUrl);
            }
        }
    }
}
