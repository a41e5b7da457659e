/*
 * Handles the reply to a reward submission from the answer result fragment. Both paths clear the
 * fragment's submitting flag. Success sets isRetest, refreshes the score animation and shows the
 * points dialog with a hint chosen by score. Failure either treats one specific code like a
 * completed claim or shows a submit-failed toast.
 */
package com.syvatro.live.control.timu.tiku.result;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.xpet.RewardPoint;
import com.synolor.common.util.ToastUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.others.XpointGotDialog;

class RewardPointCallback extends ApiSubscriber<RewardPoint> {
  final TenTimuTikuAnswerResultFragment resultFragment;

  RewardPointCallback(TenTimuTikuAnswerResultFragment fragment) {
    resultFragment = fragment;
  }

  @Override
  public void onSuccess(RewardPoint data) {
    // Cleared first on both paths so that another submission can be started whatever the outcome.
    resultFragment.isSubmitting = false;
    resultFragment.isRetest = true;
    resultFragment.updateScoreAnimation();
    // Hint by score: 100 or more uses hint_3, 90 to 99 uses hint_2, and anything lower uses
    // hint_1. For example, a score of 95 gets hint_2.
    XpointGotDialog.show3(
        resultFragment.getActivity(),
        data.getPoint(),
        resultFragment.getString(
            resultFragment.score >= 100
                ? R.string.xpoint_got_hint_3
                : (resultFragment.score >= 90 ? R.string.xpoint_got_hint_2 : R.string.xpoint_got_hint_1)));
  }

  @Override
  public void onFailed(int code, String msg, boolean netErrorShown) {
    resultFragment.isSubmitting = false;
    // For this code the fragment gets the same isRetest and animation update as on success, with a
    // resubmit toast instead of the points dialog.
    if (15000001 == code) {
      ToastUtils.showToastResId(resultFragment.getActivity(), R.string.resubmit_hint, null, 1, 1);
      resultFragment.isRetest = true;
      resultFragment.updateScoreAnimation();
    } else if (!netErrorShown) {
      ToastUtils.showToastResId(resultFragment.getActivity(), R.string.submit_failed, null, 1, 1);
    }
  }
}
