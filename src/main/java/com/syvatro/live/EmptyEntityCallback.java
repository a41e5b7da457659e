/*
 * Both the success and the failure handler of this subscriber are empty, so the request's response
 * is discarded whatever its outcome.
 */
package com.syvatro.live;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;

class EmptyEntityCallback extends ApiSubscriber<EmptyEntity> {
    final MainActivity activity;
    EmptyEntityCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onSuccess(EmptyEntity bean) {
    }

    @Override
    public void onFailed(int errCode, String errMsg, boolean netErrorShown) {
    }
}
