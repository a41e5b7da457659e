/*
 * Callback interface delivering either an OralEvaluationFollowReadSts result or a failure message
 * text.
 */
package com.syvatro.live.control.tab.learn.wordbank.utils;

import com.synolor.common.network.bean.gf.OralEvaluationFollowReadSts;

public interface GetOralStsCallback {
    void onSuccess(OralEvaluationFollowReadSts bean);

    void onFailed(String msg);
}
