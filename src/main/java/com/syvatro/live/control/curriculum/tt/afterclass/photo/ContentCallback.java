/*
 * Receives the photograph-work content that TTAfterClassPhotoActivity.requestContent loads and
 * stores it and its paper part id on the activity. It then picks one outcome: the empty state, the
 * photo-taking content state, or a jump to the English topic result screen that closes this
 * activity.
 */
package com.syvatro.live.control.curriculum.tt.afterclass.photo;

import com.growingio.android.sdk.utils.CollectionsUtil;
import com.synolor.common.network.subscriber.ApiBeanSubscriber;
import com.synolor.common.network.bean.response.curriculum.tt.TTZSGGContent;
import com.synolor.common.network.bean.response.user.Subject;
import com.syvatro.live.control.curriculum.detail.tt.topic.TwoTeacherZSGGTopicResultActivity;

class ContentCallback extends ApiBeanSubscriber<TTZSGGContent> {
    final TTAfterClassPhotoActivity activity;

    ContentCallback(TTAfterClassPhotoActivity tTAfterClassPhotoActivity) {
        activity = tTAfterClassPhotoActivity;
    }

    @Override
    public void handleData(TTZSGGContent t) {
        //处理界面显示
        activity.mContent = t;
        if (activity.mContent != null) {
            activity.mPaperPartId = activity.mContent.getPaperPartId();
        }
        // The empty state wins when there is no content, no part info list, or the lock status.
        // submitPhotos later takes its question id from that part info list.
        if (activity.mContent == null || CollectionsUtil.isEmpty(activity.mContent.getTtZsggPartInfoList())
                || activity.mContent.getNewStatus() == TTZSGGContent.NEW_STATUS_TYPE_LOCK) {
            activity.showEmptyState();
        } else if(CollectionsUtil.isEmpty(activity.mContent.getAfterClassWorkPicVOList()) &&
                activity.mContent.getNewStatus() == TTZSGGContent.NEW_STATUS_TYPE_UNDO) {
            //未提交
            activity.showContentState();
        }else{
            // Every other case, such as photos already on the server or a status other than undo,
            // counts as done.
            TwoTeacherZSGGTopicResultActivity.start(activity,activity.mAssignmentId,activity.mLessonNum,activity.mCurriculumId,activity.mLessonId,Subject.ENGLISH.getId());
            activity.finish();
        }
    }

    @Override
    public void onFailed(int code, String message, boolean netErrorShown) {
        // A failed load shows the error view, whose retry button calls requestContent again.
        activity.showErrorState();
    }
}
