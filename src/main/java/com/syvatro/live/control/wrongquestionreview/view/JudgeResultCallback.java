/*
 * Receives the server's judging result for one wrong-question entry shown in WQRActivity. On
 * success it reduces the map to a right or wrong flag for the entry's tkid and passes that on with
 * the entry id. On failure it clears the activity's judge selection and reports an error.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.timu.judge.TimuJudgeResult;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuInfo;
import com.syvatro.live.R;

import java.util.HashMap;

class JudgeResultCallback extends ApiSubscriber<HashMap<String, Integer>> {

    final WQRActivity activity;
    final WtTimuInfo info;

    JudgeResultCallback(WQRActivity activity, WtTimuInfo wtTimuInfo) {
        this.activity = activity;
        this.info = wtTimuInfo;
    }

    @Override
    public void onFailed(int resultCode, String message, boolean netErrorShown) {
        // On failure both judge buttons and both count texts lose their selected state, and the
        // loading dialog closes before the toast.
        this.activity.rightButton.setSelected(false);
        this.activity.wrongButton.setSelected(false);
        this.activity.rightCountText.setSelected(false);
        this.activity.wrongCountText.setSelected(false);
        this.activity.dismissLoadingDialog();
        this.activity.showToast(this.activity.getString(R.string.wqc_toast_judge_error));
    }

    @Override
    public void onSuccess(HashMap<String, Integer> map) {
        // The numeric tkid is turned into a string before isAnswerRight looks it up against the
        // map.
        boolean answerRight = TimuJudgeResult.isAnswerRight(map, String.valueOf(this.info.getTkid()));
        this.activity.uploadAnswerResult(this.info.getId(), answerRight);
    }
}
