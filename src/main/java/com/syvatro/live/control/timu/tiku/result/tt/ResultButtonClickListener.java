/*
 * Serves the result screen's three buttons through one debounced listener, telling them apart by
 * comparing the clicked view with the activity's fields by identity.
 */
package com.syvatro.live.control.timu.tiku.result.tt;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;

class ResultButtonClickListener extends DebouncedClickListener {
    final TtKqyxTimuAnswerResultActivity activity;

    ResultButtonClickListener(TtKqyxTimuAnswerResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        if(view == activity.closeButton){
            activity.finish();
        }else if(view == activity.redoAllButton){
            // Redo-all and redo-wrong open the pager with the same arguments, starting at index 0.
            // They differ only in the first of the two trailing flags: false here, true below.
            TimuTikuPagerActivity.start(activity, activity.gradeId, 0, activity.assignmentId, activity.partId,
                    activity.curriculumId, "shuangshi", activity.lessonId, 0,
                    false, true);
        }else if(view == activity.redoWrongButton){
            TimuTikuPagerActivity.start(activity, activity.gradeId, 0, activity.assignmentId, activity.partId,
                    activity.curriculumId, "shuangshi", activity.lessonId, 0,
                    true, true);
        }
    }
}
