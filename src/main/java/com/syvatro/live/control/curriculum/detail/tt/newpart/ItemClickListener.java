/*
 * Handles a tap on one row of the after-class task adapter. It first blocks expired tasks with a
 * toast, then opens the page that matches the row's item type and the part's new status. Video
 * rows go to the video page at the row's sub index, and quiz rows go to either the answer result
 * page or the question pager. Photo rows go to one of three result or capture pages. Each page
 * gets the assignment, curriculum, lesson and lesson-number values captured when the listener was
 * built.
 */
package com.syvatro.live.control.curriculum.detail.tt.newpart;

import android.view.View;

import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.synolor.common.network.bean.response.user.Subject;
import com.synolor.common.util.ToastUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.detail.tt.topic.TwoTeacherZSGGTopicResultActivity;
import com.syvatro.live.control.curriculum.tt.afterclass.TTZSGGEnglishTimuResultActivity;
import com.syvatro.live.control.curriculum.tt.afterclass.photo.TTAfterClassPhotoActivity;
import com.syvatro.live.control.curriculum.tt.afterclass.video.TTAfterClassVideoActivity;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;
import com.syvatro.live.control.timu.tiku.result.TimuTikuAnswerResultActivity;

import java.util.ArrayList;

import com.synolor.common.widget.DebouncedClickListener;

class ItemClickListener extends DebouncedClickListener {

    /**
     * The holder is used only for its context, which shows toasts and starts pages.
     */
    final TwoTeacherPartAdapter.ItemViewHolder holder;
    final TwoTeacherPartAdapter.PartItem2 itemState;
    final int assignmentId;
    final String curriculumId;
    final String lessonId;
    /**
     * The whole task list, passed unchanged to the video, pager and photo pages.
     */
    final ArrayList entities;
    final int lessonNum;

    ItemClickListener(com.syvatro.live.control.curriculum.detail.tt.newpart.TwoTeacherPartAdapter.ItemViewHolder holder, com.syvatro.live.control.curriculum.detail.tt.newpart.TwoTeacherPartAdapter.PartItem2 itemState, int assignmentId, String curriculumId, String lessonId, ArrayList entities, int lessonNum) {
        this.holder = holder;
        this.itemState = itemState;
        this.assignmentId = assignmentId;
        this.curriculumId = curriculumId;
        this.lessonId = lessonId;
        this.entities = entities;
        this.lessonNum = lessonNum;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The expiry check depends on the item type. Video rows test only the video at subIndex,
        // so a locked video blocks its own row and not its siblings. Other rows test the
        // part-level new status against 5.
        if (itemState.itemType == 1) {
            //视频状态   5已过期
            if (itemState.sourceEntity.getVideoList().get(itemState.subIndex).getStatus() == TimuVideoEntity.STATUS_LOCK) {
                ToastUtils.showToastResId(holder.context, R.string.home_page_task_expired_tips, null, 1, 1);
                return;
            }
        } else {
            //题目状态  5已过期   2 批改结果/3 等待批改,不处理
            if (itemState.sourceEntity.getNewStatus() == 5) {
                ToastUtils.showToastResId(holder.context, R.string.home_page_task_expired_tips, null, 1, 1);
                return;
            }
        }
        // Any item type other than 1, 2 or 3 passes the check and opens nothing. For photo rows,
        // new status 2 and 4 open the same result page and differ only in the final boolean.
        // Status 3 opens the topic result page with the English subject id. Any other status opens
        // the capture page with the part's type.
        int statusType = itemState.itemType;
        if (statusType == 1) {
            // subIndex is the row's position within its part's video list, sent along with the
            // full list.
            TTAfterClassVideoActivity.start(holder.context, assignmentId, curriculumId, lessonId, entities, itemState.subIndex, lessonNum);
        } else if (statusType == 2) {
            //题目
            if (itemState.sourceEntity.getNewStatus() == 2 || itemState.sourceEntity.getNewStatus() == 3 || itemState.sourceEntity.getNewStatus() == 4) {
                //查看批改结果
                TimuTikuAnswerResultActivity.start(holder.context, 9, 1, String.valueOf(assignmentId), null,
                        curriculumId, "shuangshi", lessonId);
            } else {
                // Quiz statuses other than 2, 3 and 4 open the pager for this part's paper part
                // id, with the id converted to text.
                TimuTikuPagerActivity.startTtEnglishKhzyLyl(holder.context,
                        String.valueOf(assignmentId),
                        String.valueOf(itemState.sourceEntity.getPaperPartId()),
                        curriculumId,
                        lessonId,
                        lessonNum,
                        entities);

            }

        } else if (statusType == 3) {
            //拍照练习
            if (itemState.sourceEntity.getNewStatus() == 2) {
                //未通过
                TTZSGGEnglishTimuResultActivity.start(holder.context,
                        String.valueOf(assignmentId),
                        String.valueOf(itemState.sourceEntity.getPaperPartId()),
                        curriculumId,
                        lessonId,
                        lessonNum,
                        false);
            } else if (itemState.sourceEntity.getNewStatus() == 4) {
                //已通过
                TTZSGGEnglishTimuResultActivity.start(holder.context,
                        String.valueOf(assignmentId),
                        String.valueOf(itemState.sourceEntity.getPaperPartId()),
                        curriculumId,
                        lessonId,
                        lessonNum,
                        true);
            } else if (itemState.sourceEntity.getNewStatus() == 3) {
                //拍照之后等待批改
                TwoTeacherZSGGTopicResultActivity.start(holder.context,
                        assignmentId,
                        lessonNum,
                        curriculumId,
                        lessonId,
                        Subject.ENGLISH.getId());
            } else {
                //未批改
                TTAfterClassPhotoActivity.start(holder.context, assignmentId, lessonNum, entities, itemState.sourceEntity.getPartType(), curriculumId, lessonId);
            }
        }
    }


}
