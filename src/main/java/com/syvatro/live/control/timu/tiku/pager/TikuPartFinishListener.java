/*
 * Handles the part-finished dialog result. Without a submit, or with at most one part in the list,
 * the activity simply finishes. Otherwise it starts the next part, either as a video screen or as
 * a new question pager, and then finishes.
 */
package com.syvatro.live.control.timu.tiku.pager;

import com.syvatro.live.control.curriculum.detail.ten.part.PartItem;
import com.syvatro.live.control.demand.TenKQYXVideoActivity;
import com.syvatro.live.control.others.TimuPartFinishDialog;

import java.util.ArrayList;

class TikuPartFinishListener implements TimuPartFinishDialog.DismissCallback {
    final TimuTikuPagerActivity activity;

    TikuPartFinishListener(TimuTikuPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSubmit) {
        if (isSubmit) {
            // A null list is treated the same as a single part.
            if (this.activity.partItemList == null || this.activity.partItemList.size() <= 1) {
                this.activity.finish();
            } else {
                // Index 1 is the part after the first one, and its isVideo flag picks the screen
                // to open.
                if (((PartItem) this.activity.partItemList.get(1)).isVideo()) {
                    ArrayList newPartItemList = new ArrayList<>();
                    // The list is passed on without its first item. For example, parts [A, B, C]
                    // with partCurrentNum 1 start B with [B, C] and part number 2.
                    for (int i = 1; i < this.activity.partItemList.size(); i++) {
                        newPartItemList.add(this.activity.partItemList.get(i));
                    }
                    TenKQYXVideoActivity.startTenKQYXVideo(this.activity, newPartItemList, this.activity.assignmentId, this.activity.curriculumId, this.activity.curriculumType, this.activity.lessonId, this.activity.lessonNum, true, this.activity.partCurrentNum + 1, this.activity.partTotalNum);
                    this.activity.finish();
                } else {
                    ArrayList newPartItemList = new ArrayList<>();
                    for (int i = 1; i < this.activity.partItemList.size(); i++) {
                        newPartItemList.add(this.activity.partItemList.get(i));
                    }
                    // Here 0 and false are passed where the video start passes true.
                    TimuTikuPagerActivity.startFromNewPart(this.activity, this.activity.pageType, this.activity.assignmentId, this.activity.curriculumId, this.activity.curriculumType, this.activity.lessonId, this.activity.lessonNum, 0, false, this.activity.partCurrentNum + 1, this.activity.partTotalNum, newPartItemList);
                    this.activity.finish();
                }
            }
        } else {
            this.activity.finish();
        }
    }
}
