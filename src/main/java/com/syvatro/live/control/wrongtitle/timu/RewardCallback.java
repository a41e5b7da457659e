/*
 * Updates the reward section after the server reports a claimed reward for the reviewed question.
 * The weekly claimed count and weekly limit are copied into the activity's rewardsStatus. The
 * reward button is then disabled, with text that depends on whether the limit is reached, and a
 * reward dialog is shown for timuId.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.wrongtitle.timu.WtTimuRewardResult;
import com.synolor.common.util.ToastUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.others.XpointGotDialog;

class RewardCallback extends ApiSubscriber<WtTimuRewardResult> {

    final WtTimuReviewActivity activity;
    final int timuId;

    RewardCallback(WtTimuReviewActivity activity, int timuId) {
        this.activity = activity;
        this.timuId = timuId;
    }

    @Override
    public void onFailed(int code, String message, boolean netErrorShown) {
        activity.dismissLoading();
        ToastUtils.showToastResId(activity, R.string.request_data_error, null, Toast.LENGTH_SHORT, 1);
    }

    @Override
    public void onSuccess(WtTimuRewardResult rewardResult) {
        activity.dismissLoading();
        activity.rewardsStatus.setThisWeekGot(rewardResult.getThisWeekGot());
        activity.rewardsStatus.setEveryWeekTotal(rewardResult.getEveryWeekTotal());
        // At or over the limit the text states the weekly maximum; otherwise it states how many
        // were claimed this week. In both cases the button is disabled and the icon and count are
        // hidden.
        if (activity.rewardsStatus.getThisWeekGot() >= activity.rewardsStatus.getEveryWeekTotal()) {
            activity.rewardButton.setText("每周最多领取" + activity.rewardsStatus.getEveryWeekTotal() + "灵晶");
            activity.rewardButton.setEnabled(false);
            activity.rewardIcon.setVisibility(View.GONE);
            activity.rewardCountText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(activity.rewardCountText, View.GONE);
        } else {
            activity.rewardButton.setText("本周已领取（" + activity.rewardsStatus.getThisWeekGot() + "颗灵晶）");
            activity.rewardButton.setEnabled(false);
            activity.rewardIcon.setVisibility(View.GONE);
            activity.rewardCountText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(activity.rewardCountText, View.GONE);
        }
        // The task label reads "quiz" when isUnderstood is true and "review" otherwise.
        XpointGotDialog.show3(
                activity,
                timuId,
                "完成任务 · " + (activity.isUnderstood ? "测验" : "复习")
        );
    }
}
