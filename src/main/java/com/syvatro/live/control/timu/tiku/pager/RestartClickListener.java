/*
 * Debounced click that restarts the pager. It launches the pager again with the same page,
 * assignment, part, curriculum and lesson identifiers, then finishes the current instance.
 */
package com.syvatro.live.control.timu.tiku.pager;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class RestartClickListener extends DebouncedClickListener {

    final TimuTikuPagerActivity activity;

    RestartClickListener(TimuTikuPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The activity passes itself as the context, and finishing it afterwards leaves only the
        // new instance.
        activity.start(activity, activity.pageType,
                activity.pageSubType, activity.assignmentId, activity.partId, activity.curriculumId, activity.curriculumType, activity.lessonId, 0, false, false);
        activity.finish();
    }

}
