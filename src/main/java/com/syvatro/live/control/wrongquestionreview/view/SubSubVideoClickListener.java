/*
 * Handles the video label on the fragment's question page, reading videos from timuDetail. One
 * video opens NormalVideoActivity. With more than one, the scroll view jumps to the first child of
 * answerContainer tagged video_0. An empty video list, or a tap on any view other than videoLabel,
 * does nothing.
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
 * 功能：
 * 1. 处理"视频讲解"标签的点击事件
 * - 单个视频：直接打开视频播放页面（NormalVideoActivity）
 * - 多个视频：滚动到视频区域
 * </p>
 * <p>
 * 视频定位实现：
 * - 遍历 answerContainer 的所有子控件
 * - 查找 Tag 等于 "video_0" 的控件
 * - 读取该控件的 top 位置，滚动 ScrollView 到该位置
 * </p>
 */
class SubSubVideoClickListener implements View.OnClickListener {

    final WQRSubSubFragment fragment;

    SubSubVideoClickListener(WQRSubSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view == fragment.videoLabel) {
            if (!fragment.timuDetail.getVideoList().isEmpty()) {
                // top starts at -1 as the not-found mark; a laid-out child's top is zero or more.
                int top = -1;
                int size = fragment.timuDetail.getVideoList().size();
                if (size > 1) {
                    // The search covers only answerContainer's direct children and stops at the
                    // first match. With children tagged stem, video_0 and video_1 it stops at
                    // index 1 and uses that child's top.
                    int childCount = fragment.answerContainer.getChildCount();
                    int i = 0;
                    while (true) {
                        if (i < childCount) {
                            View childAt = fragment.answerContainer.getChildAt(i);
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
                    // With several videos the method always returns here and scrolls only when a
                    // tagged child was found. The player below is therefore reached only for a
                    // single video.
                    if (top >= 0) {
                        fragment.scrollView.scrollTo(0, top);
                        return;
                    }
                    return;
                }
                VideoPlayUrl videoPlayUrl = new VideoPlayUrl();
                TimuVideoEntity timuVideoEntity = fragment.timuDetail.getVideoList().get(0);
                // The FD, LD and OD URLs fill the SD, HD and UD slots of the play URL
                // respectively, and the video name is passed along with it.
                videoPlayUrl.setVideoSD(timuVideoEntity.getVideoPlayUrlFD());
                videoPlayUrl.setVideoHD(timuVideoEntity.getVideoPlayUrlLD());
                videoPlayUrl.setVideoUD(timuVideoEntity.getVideoPlayUrlOD());
                NormalVideoActivity.startTimuVideo(fragment.getContext(), timuVideoEntity.getVideoName(), videoPlayUrl);
            }
        }
    }
}
