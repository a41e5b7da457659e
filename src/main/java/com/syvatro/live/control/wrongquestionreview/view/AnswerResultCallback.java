/*
 * Handles the server reply after the student marks a question right or wrong. On failure it clears
 * the selection on the right and wrong buttons and their counters, hides the loading dialog and
 * shows a network error toast. On success it finds the question by id, saves resume progress
 * pointing at the next question and records the result. If that question is still on screen and
 * waiting, it updates the bottom controls in place; otherwise it redraws the current page. Both
 * success paths then post a QuestionResultEvent and a WrongTitleRefreshEvent.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.network.subscriber.ApiBeanSubscriber;
import com.synolor.common.model.QuestionResultEvent;
import com.synolor.common.model.WrongTitleRefreshEvent;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuInfo;
import com.synolor.framework.bus.RxBus;
import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;
import com.syvatro.live.answerstorage.WqrAnswerCache;
import com.syvatro.live.control.wrongquestionreview.bean.WQRQuestionAnswer;

import java.util.ArrayList;

class AnswerResultCallback extends ApiBeanSubscriber<Object> {
    final WQRActivity activity;
    final int timuId;
    final boolean correct;

    AnswerResultCallback(WQRActivity a, int id, boolean c) { this.activity = a; this.timuId = id; this.correct = c; }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        activity.rightButton.setSelected(false);
        activity.wrongButton.setSelected(false);
        activity.rightCountText.setSelected(false);
        activity.wrongCountText.setSelected(false);
        activity.dismissLoadingDialog();
        activity.showToast(activity.getString(R.string.local_net_error));
    }

    @Override
    public void handleData(Object data) {
        activity.dismissLoadingDialog();
        int bigPos = -1;
        int smallPos = -1;
        // Scans groups, then the items in each, for the id; the inner break ends only the current
        // group, so if the id occurs in several groups the last group's match is kept.
        for (int i = 0; i < activity.bigTimuList.size(); i++) {
            int smallSize = activity.bigTimuList.get(i).size();
            for (int j = 0; j < smallSize; j++) {
                if (activity.bigTimuList.get(i).get(j).getId() == timuId) {
                    bigPos = i;
                    smallPos = j;
                    break;
                }
                if (bigPos >= 0) break;
            }
        }
        // Unknown id: no progress is saved and no events are posted.
        if (bigPos < 0 || smallPos < 0) return;
        // Progress points at the next item: with a group of 3 items and smallPos 1, small index 2
        // is saved. On a group's last item the big index moves on and that group's small index
        // resets to 0; the very last item saves nothing.
        if (smallPos + 1 < activity.bigTimuList.get(bigPos).size()) {
            WqrAnswerCache.saveWqrSmallProgress(activity, activity.pageType, activity.wrongQuestionParams.getLessonId(), activity.wrongQuestionParams.getLessonPlanId(), bigPos, smallPos + 1);
        } else {
            if (bigPos + 1 < activity.bigTimuList.size()) {
                WqrAnswerCache.saveWqrBigProgress(activity, activity.pageType, activity.wrongQuestionParams.getLessonId(), activity.wrongQuestionParams.getLessonPlanId(), bigPos + 1);
                WqrAnswerCache.saveWqrSmallProgress(activity, activity.pageType, activity.wrongQuestionParams.getLessonId(), activity.wrongQuestionParams.getLessonPlanId(), bigPos, 0);
            }
        }
        // The in-place update runs only when the answered question is the one now shown and still
        // RESULT_WAITING; otherwise the result is stored and selectPage redraws the page.
        if (bigPos == activity.currentBigPosition && smallPos == activity.currentSmallPositions.get(activity.currentBigPosition)
                && activity.answerEntities.get(bigPos).get(smallPos).getResultStatus() == WQRQuestionAnswer.AnswerResultStatus.RESULT_WAITING) {
            activity.answerEntities.get(bigPos).get(smallPos).setResultStatus(correct ? WQRQuestionAnswer.AnswerResultStatus.RESULT_RIGHT : WQRQuestionAnswer.AnswerResultStatus.RESULT_WRONG);
            // Flat position over all groups: with group sizes 3 and 4, current group 1 and item 2,
            // currentIndex is 3 + 2 = 5 and totalIndex is 7.
            int currentIndex = 0;
            for (int i = 0; i < activity.currentBigPosition; i++) {
                currentIndex += activity.bigTimuList.get(i).size();
            }
            currentIndex += activity.currentSmallPositions.get(activity.currentBigPosition);
            int totalIndex = 0;
            for (ArrayList<WtTimuInfo> list : activity.bigTimuList) {
                totalIndex += list.size();
            }
            if (activity.bigTimuList.get(activity.currentBigPosition).get(activity.currentSmallPositions.get(activity.currentBigPosition)).hasRelevant()) {
                activity.relevantButton.setVisibility(View.VISIBLE);
                // Each visibility change is also reported to the analytics agent.
                VdsAgent.onSetViewVisibility(activity.relevantButton, View.VISIBLE);
                // The red dot shows only while hintShown is false.
                activity.relevantRedDot.setVisibility(activity.hintShown ? View.GONE : View.VISIBLE);
            } else {
                activity.relevantButton.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(activity.relevantButton, View.GONE);
                activity.relevantRedDot.setVisibility(View.GONE);
            }
            activity.answerButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(activity.answerButton, View.VISIBLE);
            activity.answerButton.setBackgroundResource(R.drawable.common_sel_btn);
            // Only the last question overall, where currentIndex is totalIndex minus one, gets the
            // finish label; in the example 5 is not 6, so it reads next question.
            activity.answerButton.setText(currentIndex == totalIndex - 1 ? "完 成" : "下一题");
            // After 400 ms the waiting overlay fades out and the right and wrong selection is
            // cleared.
            activity.resultWaitingView.postDelayed(() -> {
                ViewAnimUtils.fadeOutAnim(activity, activity.resultWaitingView, R.anim.timuview_fade_out);
                activity.rightButton.setSelected(false);
                activity.wrongButton.setSelected(false);
                activity.rightCountText.setSelected(false);
                activity.wrongCountText.setSelected(false);
            }, 400);
        } else {
            activity.answerEntities.get(bigPos).get(smallPos).setResultStatus(correct ? WQRQuestionAnswer.AnswerResultStatus.RESULT_RIGHT : WQRQuestionAnswer.AnswerResultStatus.RESULT_WRONG);
            activity.selectPage(activity.currentBigPosition, activity.currentSmallPositions.get(activity.currentBigPosition));
        }
        RxBus.getInstance().post(new QuestionResultEvent(timuId, bigPos, smallPos));
        RxBus.getInstance().post(new WrongTitleRefreshEvent());
    }
}
