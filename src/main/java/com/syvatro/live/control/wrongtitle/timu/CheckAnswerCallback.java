/*
 * Receives the server's judgement of an answer the user entered and forwards it as a right or
 * wrong result through submitRevised. On failure it clears both mark buttons, dismisses the
 * loading dialog and shows an error toast.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.widget.Toast;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.timu.judge.TimuJudgeResult;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuInfo;
import com.synolor.common.util.ToastUtils;
import com.syvatro.live.R;

import java.util.HashMap;

class CheckAnswerCallback extends ApiSubscriber<HashMap<String, Integer>> {

    final WtTimuReviewActivity activity;
    final WtTimuInfo info;

    CheckAnswerCallback(WtTimuReviewActivity activity, WtTimuInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onFailed(int code, String message, boolean netErrorShown) {
        activity.correctButton.setSelected(false);
        activity.wrongButton.setSelected(false);
        activity.dismissLoading();
        ToastUtils.showToastResId(activity, R.string.request_data_error, null, Toast.LENGTH_SHORT, 1);
    }

    @Override
    public void onSuccess(HashMap<String, Integer> string2IntegerMap) {
        // The map is looked up with the question's tkid as text, while the follow-up submission
        // uses the question's id.
        boolean isRight = TimuJudgeResult.isAnswerRight(string2IntegerMap, String.valueOf(info.getTkid()));
        activity.submitRevised(info.getId(), isRight);
    }
}
