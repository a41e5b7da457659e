/*
 * Opens a question screen when a part card is clicked, using state read straight from the owning
 * fragment. The curriculum type and flag together give a task type. The part's finish state then
 * picks the screen: finished parts open a result screen, and unfinished ones open the answering
 * pager. The debounced base class receives the raw click and forwards it to onDebouncedClick.
 */
package com.syvatro.live.control.curriculum.detail.ten;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;
import com.syvatro.live.control.timu.tiku.result.TimuTikuAnswerResultActivity;
import com.syvatro.live.control.timu.tiku.result.tt.TtKqyxTimuAnswerResultActivity;

class PartCardClickHandler extends DebouncedClickListener {

    final TenKHZYPartCardFragment fragment;

    PartCardClickHandler(TenKHZYPartCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Task type derived from curriculum type and flag; -1 when unknown
        int taskType = -1;

        // Mapping: shiRenKeTang with flag 6 gives 1 and with flag 5 gives 2. shuangshi with flag 6
        // gives 8 and with flag 5 gives 9. Any other combination keeps -1, which is passed on
        // unchanged.
        if (fragment.curriculumType.equals("shiRenKeTang")) {
            if (fragment.flag == 6) {
                taskType = 1;
            } else if (fragment.flag == 5) {
                taskType = 2;
            }
        } else if (fragment.curriculumType.equals("shuangshi")) {
            if (fragment.flag == 6) {
                taskType = 8;
            } else if (fragment.flag == 5) {
                taskType = 9;
            }
        }

        // The finish flag can change after creation, because the fragment's done and returned
        // events update it.
        if (fragment.partInfo.isFinished()) {
            // Only task type 8 (shuangshi, flag 6) uses the dedicated result screen. Type 9 and
            // the rest go to the generic one.
            if (taskType == 8) {
                TtKqyxTimuAnswerResultActivity.start(fragment.getContext(), String.valueOf(fragment.assignmentId),
                        String.valueOf(fragment.partInfo.getPaperPartId()), fragment.curriculumId, fragment.lessonId, false, false);
            } else {
                TimuTikuAnswerResultActivity.start(fragment.getContext(), taskType, 0, String.valueOf(fragment.assignmentId),
                        String.valueOf(fragment.partInfo.getPaperPartId()), fragment.curriculumId, fragment.curriculumType, fragment.lessonId);
            }
        } else {
            // Unfinished parts open the pager whatever the task type, including -1.
            TimuTikuPagerActivity.start(fragment.getContext(), taskType, 0, String.valueOf(fragment.assignmentId),
                    String.valueOf(fragment.partInfo.getPaperPartId()), fragment.curriculumId, fragment.curriculumType, fragment.lessonId, 0, false, false);
        }
    }
}
