/*
 * Handles the server reply to submitting a self-marked right or wrong result for one question on
 * the review screen, and writes the outcome into the activity's shared lists and views. Both
 * success and failure first clear the selected state of the right and wrong buttons and dismiss
 * the loading dialog. On success it finds the question by id among the activity's groups and
 * stores the result in the parallel answer list. It then refreshes the bottom controls or redraws
 * the page, and posts two bus events.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.model.WtTimuListChangedEvent;
import com.synolor.common.model.WtTimuStateChangedEvent;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuInfo;
import com.synolor.common.util.ToastUtils;
import com.synolor.framework.bus.RxBus;
import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;

import java.util.ArrayList;

class AnswerSubmitCallback extends ApiSubscriber<EmptyEntity> {

    final WtTimuReviewActivity activity;
    final int timuId;
    /**
     * True when the user marked the question as right, which selects RESULT_RIGHT; otherwise
     * RESULT_WRONG is stored.
     */
    final boolean isRight;

    AnswerSubmitCallback(WtTimuReviewActivity activity, int timuId, boolean isRight) {
        this.activity = activity;
        this.timuId = timuId;
        this.isRight = isRight;
    }

    @Override
    public void onFailed(int code, String message, boolean netErrorShown) {
        activity.correctButton.setSelected(false);
        activity.wrongButton.setSelected(false);
        activity.dismissLoading();
        ToastUtils.showToastResId(activity, R.string.request_data_error, null, Toast.LENGTH_SHORT, 1);
    }

    @Override
    public void onSuccess(EmptyEntity emptyEntity) {
        activity.correctButton.setSelected(false);
        activity.wrongButton.setSelected(false);
        activity.dismissLoading();
        // Scans the groups of bigTimuList for the question whose id equals timuId. answerEntities
        // uses the same group and in-group positions, so the pair found here addresses both lists.
        int foundBigPosition = -1;
        int foundSmallPosition = -1;
        int bigTimuCount = activity.bigTimuList.size();
        for (int j = 0; j < bigTimuCount; j = j + 1) {
            int smallTimuCount = activity.bigTimuList.get(j).size();
            for (int k = 0; k < smallTimuCount; k = k + 1) {
                if (activity.bigTimuList.get(j).get(k).getId() == timuId) {
                    foundBigPosition = j;
                    foundSmallPosition = k;
                    break;
                } else if (foundBigPosition >= 0) {
                    break;
                }
            }
        }

        // If no item matched, both positions stay -1, and the reply is ignored with no status
        // change and no events.
        if (foundBigPosition < 0 || foundSmallPosition < 0) {
            return;
        }

        // 提交该题成功
        if (foundBigPosition == activity.currentBigPosition
                && foundSmallPosition == activity.smallPositions.get(activity.currentBigPosition)
                && activity.answerEntities.get(foundBigPosition).get(foundSmallPosition).getStatus() == WtTimuAnswerState.AnswerStatus.RESULT_WAITING) {
            // 正向检查，刚刚提交答案的，还是当前正要看答案的
            activity.answerEntities.get(foundBigPosition).get(foundSmallPosition).setStatus(
                    isRight ? WtTimuAnswerState.AnswerStatus.RESULT_RIGHT : WtTimuAnswerState.AnswerStatus.RESULT_WRONG);

            // 计算该题是不是复习列表的最后一题
            int smallCountBeforeBig = 0;
            // Converts the (group, index) pair to a flat position. With group sizes 3, 2 and 4,
            // group 1 index 1 gives 3 + 1 = 4 out of a total of 9, and only flat position 8 counts
            // as the last question.
            for (int i = 0; i < activity.currentBigPosition; i = i + 1) {
                smallCountBeforeBig = smallCountBeforeBig + activity.bigTimuList.get(i).size();
            }
            int currentPosition = smallCountBeforeBig + activity.smallPositions.get(activity.currentBigPosition);
            int totalSmallCount = 0;
            for (ArrayList<WtTimuInfo> bigTimu : activity.bigTimuList) {
                totalSmallCount = totalSmallCount + bigTimu.size();
            }

            // 检查是否有资料
            boolean hasRelevant = activity.bigTimuList.get(activity.currentBigPosition).get(activity.smallPositions.get(activity.currentBigPosition)).hasRelevant();
            // The hint dot shows only while showAnswerHint is false, and it is hidden whenever the
            // question has no related material.
            if (hasRelevant) {
                activity.analysisButton.setVisibility(View.VISIBLE);
                // Each visibility change is also reported to the analytics agent.
                VdsAgent.onSetViewVisibility(activity.analysisButton, View.VISIBLE);
                activity.relevantButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(activity.relevantButton, View.VISIBLE);
                activity.hintDot.setVisibility(activity.showAnswerHint ? View.GONE : View.VISIBLE);
            } else {
                activity.analysisButton.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(activity.analysisButton, View.GONE);
                activity.relevantButton.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(activity.relevantButton, View.GONE);
                activity.hintDot.setVisibility(View.GONE);
            }

            // 更新按钮
            activity.actionButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(activity.actionButton, View.VISIBLE);
            activity.actionButton.setBackgroundResource(R.drawable.wt_detail_button_blue);
            // The last question of the whole review reads "finish and claim reward"; any other
            // question reads "next question".
            activity.actionButton.setText(currentPosition == totalSmallCount - 1 ? "完成领奖励" : "下一题");
            ViewAnimUtils.fadeOutAnim(activity, activity.resultWaitingView, R.anim.timuview_fade_out);
        } else {
            // The result belongs to a question that is not on screen or is no longer waiting, so
            // only its status is stored and the current page is redrawn through selectPage.
            activity.answerEntities.get(foundBigPosition).get(foundSmallPosition).setStatus(
                    isRight ? WtTimuAnswerState.AnswerStatus.RESULT_RIGHT : WtTimuAnswerState.AnswerStatus.RESULT_WRONG);
            activity.selectPage(activity.currentBigPosition, activity.smallPositions.get(activity.currentBigPosition));
        }

        // 通知有一个题目状态更新了
        RxBus.getInstance().post(new WtTimuStateChangedEvent(this.timuId, foundBigPosition, foundSmallPosition));
        // The general list change event follows the per-question event that carries the id and its
        // positions.
        RxBus.getInstance().post(new WtTimuListChangedEvent());
    }
}
