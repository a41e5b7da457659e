/*
 * Debounced click handler that dispatches by view identity among the quality, speed, replay and
 * back buttons and the practice container of TenKQYXVideoActivity.
 */
package com.syvatro.live.control.demand;

import android.view.View;

import com.synolor.common.model.TenKQYXPointsEarnedEvent;
import com.synolor.common.widget.DebouncedClickListener;
import com.synolor.framework.bus.RxBus;
import com.syvatro.live.R;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;

class TenKQClickListener extends DebouncedClickListener
{
    final TenKQYXVideoActivity activity;

    TenKQClickListener(TenKQYXVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (v == activity.qualityButton) {
            activity.onQualityButtonClick();
        } else if (v == activity.speedButton) {
            activity.onSpeedClick();
        } else if (v == activity.replayButton) {
            // The replay button does double duty and its label decides: the play-again string
            // retries the video, and any other label opens practice.
            if (activity.replayText.getText().equals(activity.getString(R.string.demand_play_again))) {
                activity.onRetryClick();
            } else {
                activity.onPracticeClick();
            }
        } else if (v == activity.backButton) {
            // Points are announced on back only for a single-part list with a positive answered
            // count.
            if (activity.answeredCount > 0 && activity.partItems.size() == 1) {
                RxBus.getInstance().post(new TenKQYXPointsEarnedEvent(activity.answeredCount));
            }
            activity.handleBackClick();
        } else if (v == activity.practiceContainer) {
            // The first part is dropped before the remaining list goes to the practice pager, and
            // this activity then finishes.
            activity.partItems.remove(0);
            TimuTikuPagerActivity.startFromNewPart(activity, 1, activity.assignmentId,
                    activity.curriculumId, activity.curriculumType, activity.lessonId, activity.lessonNum,
                    0, false, activity.partCurrentNum, activity.partTotalNum, activity.partItems);
            activity.finish();
        }
    }
}
