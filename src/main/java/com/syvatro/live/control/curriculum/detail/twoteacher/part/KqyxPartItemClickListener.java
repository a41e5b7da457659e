/*
 * Bridges the part adapter's row clicks to screen launches, reading assignment, curriculum, lesson
 * and task data from TwoTeacherKQYXPartActivity at click time. The video and answer-result paths
 * dereference taskContent, so they need the content to have been loaded first.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import com.synolor.common.network.bean.reponse.curriculum.tt.TTKQYXPartInfo;
import com.syvatro.live.control.curriculum.detail.twoteacher.part.TtPartAdapter.PartClickListener;
import com.syvatro.live.control.curriculum.detail.tt.video.TwoTeacherKQYXVideoActivity;
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity;
import com.syvatro.live.control.timu.tiku.result.tt.TtKqyxTimuAnswerResultActivity;

class KqyxPartItemClickListener implements PartClickListener {
    final TwoTeacherKQYXPartActivity activity;

    KqyxPartItemClickListener(TwoTeacherKQYXPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoClick(TTKQYXPartInfo partInfo, int position) {
        // The whole task list and the clicked position are passed, along with this part's paper
        // part id and lessonNum.
        TwoTeacherKQYXVideoActivity.start(this.activity, this.activity.assignmentId, this.activity.curriculumId, this.activity.lessonId, this.activity.taskContent.getTaskList(), position, partInfo.getPaperPartId(), this.activity.lessonNum);
    }

    @Override
    public void onAnswerResultClick(TTKQYXPartInfo partInfo, int position) {
        // The sixth argument is true only when every task is finished and the content asks for the
        // complete button.
        TtKqyxTimuAnswerResultActivity.start(this.activity, String.valueOf(this.activity.assignmentId), String.valueOf(partInfo.getPaperPartId()), this.activity.curriculumId, this.activity.lessonId, this.activity.isAllTasksFinished() && this.activity.taskContent.isShowCompleteButton(), false);
    }

    @Override
    public void onPracticeClick(TTKQYXPartInfo partInfo, int position) {
        TimuTikuPagerActivity.start(this.activity, 8, 0, String.valueOf(this.activity.assignmentId), String.valueOf(partInfo.getPaperPartId()), this.activity.curriculumId, "shuangshi", this.activity.lessonId, 0, false, false);
    }
}
