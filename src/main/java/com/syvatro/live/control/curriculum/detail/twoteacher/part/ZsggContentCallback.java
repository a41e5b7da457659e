/*
 * Decides what the ZSGG part screen shows once its content loads. Null content, an empty part list
 * or a locked status shows the empty state. An undone task with no uploaded pictures shows the
 * photo list. Every other case opens the topic result screen and finishes this activity.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.network.subscriber.ApiBeanSubscriber;
import com.synolor.common.network.bean.response.curriculum.tt.TTZSGGContent;
import com.syvatro.live.control.curriculum.detail.tt.topic.TwoTeacherZSGGTopicResultActivity;

class ZsggContentCallback extends ApiBeanSubscriber<TTZSGGContent> {
    final TwoTeacherZSGGPartActivity activity;

    ZsggContentCallback(TwoTeacherZSGGPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int errCode, String errMsg, boolean netErrorShown) {
        activity.showErrorState();
    }

    @Override
    public void handleData(TTZSGGContent content) {
        // Stored before any check, so even empty or locked content replaces the activity's
        // previous value.
        activity.content = content;
        if (activity.content != null && !CollectionsUtil.isEmpty(activity.content.getTtZsggPartInfoList())
                && activity.content.getNewStatus() != TTZSGGContent.NEW_STATUS_TYPE_LOCK) {
            if (CollectionsUtil.isEmpty(activity.content.getAfterClassWorkPicVOList()) && activity.content.getNewStatus() == TTZSGGContent.NEW_STATUS_TYPE_UNDO) {
                activity.showPhotoList();
            } else {
                TwoTeacherZSGGTopicResultActivity.start(activity, activity.assignmentId,
                        activity.lessonNum, activity.curriculumId, activity.lessonId, activity.subjectId);
                activity.finish();
            }
        } else {
            activity.showEmptyState();
        }
    }
}
