/*
 * Responds to the similar-question dialog's video button using the dialog's loaded detailInfo.
 * With exactly one video it opens NormalVideoActivity directly. With several it scrolls the dialog
 * to the first video section instead of picking one. An empty video list makes the click do
 * nothing.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.syvatro.live.control.demand.NormalVideoActivity;

/**
 * 视频讲解点击监听器
 * <p>
 * 作为 Dialog 的 videoButton 点击监听器
 * </p>
 * <p>
 * 功能：
 * 1. 处理视频讲解按钮的点击事件
 * 2. 仅当题目有视频数据时才响应点击
 * 3. 支持单个视频直接播放
 * 4. 支持多个视频滚动到视频区域
 * </p>
 * <p>
 * 视频播放逻辑：
 * - 单个视频：直接打开 NormalVideoActivity 播放
 * - 多个视频：遍历 contentLayout 查找"video_0"标签，滚动到该位置
 * </p>
 */
class DialogVideoClickListener implements View.OnClickListener {

    final WQRTimuSimilarDialog dialog;

    DialogVideoClickListener(WQRTimuSimilarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Only the dialog's own videoButton is acted on; a click from any other view falls through
        // silently.
        if (view == dialog.videoButton) {
            if (!dialog.detailInfo.getVideoList().isEmpty()) {
                // -1 marks "not found"; a laid-out child's top is zero or more, so any match
                // passes the later check.
                int top = -1;
                int size = dialog.detailInfo.getVideoList().size();
                if (size > 1) {
                    // Only direct children of contentLayout are searched, in order, and the first
                    // one tagged video_0 wins. For example, children tagged title, video_0 and
                    // video_1 stop the loop at index 1.
                    int childCount = dialog.contentLayout.getChildCount();
                    int i = 0;
                    while (true) {
                        if (i < childCount) {
                            View childAt = dialog.contentLayout.getChildAt(i);
                            Object tag = childAt.getTag();
                            if (tag != null && (tag instanceof String) && ((String) tag).equals("video_0")) {
                                top = childAt.getTop();
                                break;
                            }
                            i++;
                        } else {
                            break;
                        }
                    }
                    // If no child carries the tag the click does nothing. Both branches return, so
                    // the single-video code below never runs when there are several videos.
                    if (top >= 0) {
                        dialog.scrollView.scrollTo(0, top);
                        return;
                    }
                    return;
                }
                VideoPlayUrl videoPlayUrl = new VideoPlayUrl();
                TimuVideoEntity timuVideoEntity = dialog.detailInfo.getVideoList().get(0);
                // The entity's FD, LD and OD URLs go into the SD, HD and UD slots of the play URL
                // in that order.
                videoPlayUrl.setVideoSD(timuVideoEntity.getVideoPlayUrlFD());
                videoPlayUrl.setVideoHD(timuVideoEntity.getVideoPlayUrlLD());
                videoPlayUrl.setVideoUD(timuVideoEntity.getVideoPlayUrlOD());
                NormalVideoActivity.startTimuVideo(dialog.getContext(), timuVideoEntity.getVideoName(), videoPlayUrl);
            }
        }
    }
}
