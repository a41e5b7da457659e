/*
 * One debounced handler is shared by several activity views and dispatches on which view was
 * clicked. The title bar's left image finishes the activity, the wrong-item container and tip open
 * the pager, and any accuracy box reports accuracy.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;

class ResultClickListener extends DebouncedClickListener {
    final TimuTikuAnswerResultActivity activity;

    ResultClickListener(TimuTikuAnswerResultActivity timuTikuAnswerResultActivity) {
        activity = timuTikuAnswerResultActivity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Views are compared by reference, so the listener must be attached to these exact
        // instances; any other view does nothing.
        if (view == activity.titleBar.getLeftImageView()) {
            activity.finish();
            return;
        }
        if (view == activity.wrongTimuContainer) {
            TimuTikuPagerActivity.start(activity, activity.pageType, activity.pageSubType, activity.assignmentId, activity.partId, activity.curriculumId, activity.curriculumType, activity.lessonId, 0, false, true);
        } else if (view == activity.wrongTimuTip) {
            // The arguments match the container branch except that the boolean before last is true
            // here.
            TimuTikuPagerActivity.start(activity, activity.pageType, activity.pageSubType, activity.assignmentId, activity.partId, activity.curriculumId, activity.curriculumType, activity.lessonId, 0, true, true);
        } else if (view == activity.box80 || view == activity.box90 || view == activity.box100) {
            activity.reportAccuracy();
        }
    }
}
