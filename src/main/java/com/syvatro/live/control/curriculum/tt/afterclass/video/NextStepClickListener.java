/*
 * Acts on a tap in the panel shown when a video ends. The panel is hidden first. A tap on its
 * background replays the current video. Any other tap picks the next step by matching the panel
 * title against localized strings: the next video, the exam pager, the word photo activity, or
 * simply closing. Each route that opens a new screen also finishes this activity.
 */
package com.syvatro.live.control.curriculum.tt.afterclass.video;

import android.view.View;

import com.synolor.common.network.bean.reponse.twoteacher.english.TwoTeacherAfterClassEntity;
import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.tt.afterclass.photo.TTAfterClassPhotoActivity;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;

class NextStepClickListener extends DebouncedClickListener {
    final TTAfterClassVideoActivity activity;

    NextStepClickListener(TTAfterClassVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.hideFinishedPanel();

        if (v == activity.finishedPanelBackground) {
            activity.restartVideo();
        } else if (activity.finishedPanelTitle.getText().toString().equalsIgnoreCase(activity.getString(R.string.to_be_continue))) {
            // Past the last video nothing is launched, and the activity stays open with the panel
            // hidden.
            if (activity.nextVideoIndex < activity.videoEntities.size()) {
                TTAfterClassVideoActivity.start(activity, activity.assignmentId, activity.curriculumId, activity.lessonId, activity.afterClassEntities, activity.nextVideoIndex, activity.lessonNum);
                activity.finish();
            }

        } else if (activity.finishedPanelTitle.getText().toString().equalsIgnoreCase(activity.getString(R.string.to_be_exam))) {
            if (activity.afterClassEntities == null) {
                activity.finish();
                return;
            }
            // The exam uses the second after-class entity's paper part id; with no entities the
            // activity just closes.
            TwoTeacherAfterClassEntity afterClassEntity = activity.afterClassEntities.get(1);
            TimuTikuPagerActivity.startTtEnglishKhzyLyl(activity, String.valueOf(activity.assignmentId),
                    String.valueOf(afterClassEntity.getPaperPartId()), activity.curriculumId, activity.lessonId,
                    activity.lessonNum, activity.afterClassEntities);
            activity.finish();
        } else if (activity.finishedPanelTitle.getText().toString().equalsIgnoreCase(activity.getString(R.string.to_be_words))) {
            TTAfterClassPhotoActivity.start(activity,
                    activity.assignmentId,
                    activity.lessonNum,
                    activity.afterClassEntities, 3, activity.curriculumId, activity.lessonId);
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
