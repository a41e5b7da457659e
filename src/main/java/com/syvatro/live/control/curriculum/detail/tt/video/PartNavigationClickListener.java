/*
 * Handles the buttons on the panel shown at the end of a part. The replay button restarts the
 * current part. Otherwise the label of nextPartText decides the action. The next-part label
 * advances playPosition and plays the following part. The go-to-study label closes the activity
 * and opens the question pager for the next part. Any other label just closes the activity.
 */
package com.syvatro.live.control.curriculum.detail.tt.video;

import android.view.View;

import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.network.bean.reponse.curriculum.tt.TTKQYXPartInfo;
import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;

class PartNavigationClickListener extends DebouncedClickListener {
    PartNavigationClickListener(TwoTeacherKQYXVideoActivity videoActivity) {
        this.videoActivity = videoActivity;
    }

    private final TwoTeacherKQYXVideoActivity videoActivity;

    @Override
    public void onDebouncedClick(View view) {
        videoActivity.hideEndPanelNoop();
        if (view == videoActivity.endPanelReplayButton) {
            videoActivity.restartPlayback();
            return;
        }
        if (videoActivity.nextPartText.getText().toString().equalsIgnoreCase(videoActivity.getString(R.string.next_part))) {
            // At the last part (playPosition + 1 equals the list size) the tap does nothing.
            if (videoActivity.playPosition + 1 < videoActivity.partList.size()) {
                videoActivity.playPosition++;
                TTKQYXPartInfo partInfo = videoActivity.partList.get(videoActivity.playPosition);
                // The params are rebuilt from the next part's video. When the part or its video is
                // null, the previous params stay, and the check below only supplies defaults when
                // there were none at all.
                if (partInfo != null && partInfo.getTpcWorkVideo() != null) {
                    videoActivity.partVideoParams = new TwoTeacherKQYXPartVideoParams(partInfo.getTpcWorkVideo().getVideoId(), partInfo.getTpcWorkVideo().getVideoName(), partInfo.getTpcWorkVideo().getVideoPlayUrlFD(), partInfo.getTpcWorkVideo().getVideoPlayUrlLD(), partInfo.getTpcWorkVideo().getVideoPlayUrlOD(), partInfo.isFinishWatch());
                }
                if (videoActivity.partVideoParams == null) {
                    videoActivity.partVideoParams = new TwoTeacherKQYXPartVideoParams();
                }
                // Seek touches are allowed only when the part being played is already marked as
                // fully watched.
                videoActivity.seekBar.setCanConsumeTouchEvent(videoActivity.partVideoParams.isFinishWatch());
                videoActivity.resetAndPlay(true);
            }
            return;
        }
        if (videoActivity.nextPartText.getText().toString().equalsIgnoreCase(videoActivity.getString(R.string.gotostudy))) {
            if (videoActivity.playPosition + 1 < videoActivity.partList.size()) {
                // This looks ahead to the next part without moving playPosition. The activity
                // closes and the pager opens only when that part has questions; otherwise nothing
                // happens.
                TTKQYXPartInfo partInfo = videoActivity.partList.get(videoActivity.playPosition + 1);
                if (!CollectionsUtil.isEmpty(partInfo.getWorkQuestionList())) {
                    videoActivity.finish();
                    TimuTikuPagerActivity.start(videoActivity, 8, 0, String.valueOf(videoActivity.assignmentId), String.valueOf(partInfo.getPaperPartId()), videoActivity.curriculumId, "shuangshi", videoActivity.lessonId, 0, false, false);
                }
            }
            return;
        }
        videoActivity.finish();
    }
}
