/*
 * Routes debounced clicks on the review screen to the activity by comparing the clicked view with
 * each of its buttons.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class ReviewClickListener extends DebouncedClickListener {

    final WtTimuReviewActivity activity;

    ReviewClickListener(WtTimuReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Views are matched by identity in a fixed order, and a view that matches none of the
        // eight buttons is ignored. Back exits, the progress icon asks to delete, the correct and
        // wrong buttons mark the result, and continue opens the next question to review.
        if (view == activity.backButton) {
            // 退出按钮
            activity.handleBackClick();
        } else if (view == activity.progressIcon) {
            // 删除
            activity.confirmDeleteTimu();
        } else if (view == activity.actionButton) {
            // 底部提交/下一题
            activity.submitCurrentAnswer();
        } else if (view == activity.analysisButton) {
            // 类题
            activity.showSimilarDialog();
        } else if (view == activity.correctButton) {
            // 做对了按钮（已掌握）
            activity.markCorrect();
        } else if (view == activity.wrongButton) {
            // 做错了按钮
            activity.markWrong();
        } else if (view == activity.rewardButton) {
            // 领奖
            activity.claimReward();
        } else if (view == activity.continueButton) {
            // 打开列表中的下一个需要复习的题目
            activity.openNextReview();
        }
    }
}
