/*
 * Plays a part's video when its card is clicked, and records an analytics event. It reads the
 * video from the owning fragment's partInfo and copies three play URLs into a VideoPlayUrl. That
 * object goes to the video screen, and the curriculum, lesson, part and template details go to the
 * tracker.
 */
package com.syvatro.live.control.curriculum.detail.ten;

import android.view.View;

import com.synolor.common.analytics.LogEventTracker;
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl;
import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.control.demand.NormalVideoActivity;

import java.util.HashMap;

class VideoPreviewClickHandler extends DebouncedClickListener {

    final TenKHZYPartCardFragment fragment;

    VideoPreviewClickHandler(TenKHZYPartCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        VideoPlayUrl videoPlayUrl = new VideoPlayUrl();
        // URLs are copied pairwise: FD to SD, LD to HD and OD to UD.
        videoPlayUrl.setVideoSD(fragment.partInfo.getTpcWorkVideo().getVideoPlayUrlFD());
        videoPlayUrl.setVideoHD(fragment.partInfo.getTpcWorkVideo().getVideoPlayUrlLD());
        videoPlayUrl.setVideoUD(fragment.partInfo.getTpcWorkVideo().getVideoPlayUrlOD());

        // The video screen is started before the tracking call runs.
        NormalVideoActivity.startTimuVideo(fragment.getActivity(),
                fragment.partInfo.getTpcWorkVideo().getVideoName(), videoPlayUrl);

        HashMap<String, String> properties = new HashMap<>();
        properties.put("curriculum_id", fragment.curriculumId);
        properties.put("lesson_id", fragment.lessonId);
        properties.put("part_id", String.valueOf(fragment.partInfo.getPaperPartId()));
        properties.put("module", fragment.curriculumType);
        properties.put("page_source", "videoList");
        // flag 5 is reported as KHZY, and any other value as KQYX.
        properties.put("template", fragment.flag == 5 ? "KHZY" : "KQYX");
        LogEventTracker.getInstance().track("video", properties);
    }
}
