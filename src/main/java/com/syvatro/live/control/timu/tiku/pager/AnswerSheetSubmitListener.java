/*
 * Handles the answer sheet drawer's callbacks for the pager activity: jumping to a question,
 * closing the drawer on re-upload, and submitting the collected answers. On submit it builds one
 * request from the activity's page identifiers and every entry in answerList. It then marks the
 * sheet as uploading, shows a progress dialog and sends the request to one of two endpoints,
 * chosen by isSubTypeMode. The subscriber is stored on the activity in submitSubscriber and passed
 * to addRetrofitSubscriber.
 */
package com.syvatro.live.control.timu.tiku.pager;

import android.text.TextUtils;
import android.view.Gravity;

import com.synolor.common.network.ApiClient;
import com.synolor.common.event.RxEvents.TikuSubSetCurrentItemEvent;
import com.synolor.common.network.bean.request.timu.TimuTikuSubmitItemParams;
import com.synolor.common.network.bean.request.timu.TimuTikuSubmitParams;
import com.synolor.common.util.QuestionTypeUtils;
import com.synolor.framework.bus.RxBus;
import com.syvatro.live.control.timu.tiku.pager.doing.TimuAnswerEntity;
import com.syvatro.live.control.timu.tiku.pager.doing.TimuTikuAnswerSheetView;

import java.util.ArrayList;

class AnswerSheetSubmitListener implements TimuTikuAnswerSheetView.OnAnswerSheetListener {

    final TimuTikuPagerActivity activity;

    AnswerSheetSubmitListener(TimuTikuPagerActivity activity) {
        this.activity = activity;
    }

    //题目的大题 小题
    @Override
    public void onQuestionClick(int bigPosition, int smallPosition) {
        // The drawer is closed first so the chosen question is not left behind it.
        if (activity.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            activity.drawerLayout.closeDrawer(Gravity.RIGHT);
        }
        activity.currentBigPosition = bigPosition;
        // Stores the small-question index for this big question, so bigPosition must lie within
        // currentSmallPositions or this throws ArrayIndexOutOfBoundsException.
        activity.currentSmallPositions[activity.currentBigPosition] = smallPosition;
        // The false argument makes the ViewPager switch pages without a scroll animation.
        activity.viewPager.setCurrentItem(activity.currentBigPosition, false);
        // setCurrentItem only moves to the big page, so this RxBus event carries both indexes for
        // whatever listens for the small position.
        RxBus.getInstance().post(new TikuSubSetCurrentItemEvent(activity.currentBigPosition, smallPosition, false));
    }

    //失败后重新上传
    @Override
    public void onReUploadClick() {
        // Only closes the drawer; nothing in this method sends the answers again.
        if (activity.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            activity.drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void onSubmitClick() {
        boolean subTypeMode = activity.isSubTypeMode();
        TimuTikuSubmitParams submitParams;
        if (subTypeMode) {
            // Sub-type mode also sends pageSubType parsed as an integer; an empty assignmentId or
            // partId becomes null instead of reaching Integer.valueOf.
            submitParams = new TimuTikuSubmitParams(activity.pageType, Integer.valueOf(activity.pageSubType), TextUtils.isEmpty(activity.assignmentId) ? null : Integer.valueOf(activity.assignmentId), TextUtils.isEmpty(activity.partId) ? null : Integer.valueOf(activity.partId), new ArrayList<TimuTikuSubmitItemParams>());
        } else {
            submitParams = new TimuTikuSubmitParams(activity.pageType, TextUtils.isEmpty(activity.assignmentId) ? null : Integer.valueOf(activity.assignmentId), TextUtils.isEmpty(activity.partId) ? null : Integer.valueOf(activity.partId), new ArrayList<TimuTikuSubmitItemParams>());
        }
        // lessonId is set in both modes.
        submitParams.setLessonId(activity.lessonId);
        // Flattens answerList in order, outer list then inner list, into one submit item per
        // answer entity.
        for (ArrayList<TimuAnswerEntity> list : activity.answerList) {
            for (TimuAnswerEntity answerEntity : list) {
                TimuTikuSubmitItemParams param = new TimuTikuSubmitItemParams();
                // The answer key is parsed as the question id, so it must be numeric.
                param.setQuestionId(Integer.valueOf(answerEntity.getAnswerKey()));
                // An empty note is sent as a null sub-question id.
                param.setSubQuestionId(TextUtils.isEmpty(answerEntity.getNote()) ? null : answerEntity.getNote());

                // Choice questions send their answers joined into one string, and judgment
                // questions send only the first answer. Every other type sends its answers as
                // picture URLs, in reversed order.
                if (QuestionTypeUtils.isSingleOrMultiChoice(answerEntity.getQuestionType())) {
                    param.setStuAnswer(answerEntity.joinAnswers());
                } else if (QuestionTypeUtils.isJudgment(answerEntity.getQuestionType())) {
                    param.setStuAnswer(answerEntity.getFirstAnswer());
                } else {
                    param.setStuPicUrls(answerEntity.getAnswersReversed());
                }
                submitParams.getSubmitQuestionList().add(param);
            }
        }
        // The sheet's upload state and the progress dialog are shown before the request starts.
        activity.answerSheetView.updateUploadState(true, false, false, false);
        activity.showSubmitProgressDialog();
        if (subTypeMode) {
            // Sub-type mode pairs TikuSubmitCallback with submitWorkAnswer on the schedule
            // service. The other branch pairs TikuSubmitResultCallback with submitAnswer on the
            // question API, and both callbacks receive this listener.
            activity.submitSubscriber = new TikuSubmitCallback(this);
            ApiClient.subscribe(ApiClient.getInstance().getAppService().getSchedule().submitWorkAnswer(submitParams), activity.submitSubscriber);
            activity.addRetrofitSubscriber(activity.submitSubscriber);
        } else {
            activity.submitSubscriber = new TikuSubmitResultCallback(this);
            ApiClient.subscribe(ApiClient.getInstance().getApiService().questionApi().submitAnswer(submitParams), activity.submitSubscriber);
            activity.addRetrofitSubscriber(activity.submitSubscriber);
        }
    }
}
