/*
 * After a successful request, posts a new RequestSuccessEvent on the shared RxBus so that any
 * subscriber for that event type can react. A failed request posts nothing.
 */
package com.syvatro.live;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.model.RequestSuccessEvent;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.framework.bus.RxBus;

class EventPostCallback extends ApiSubscriber<EmptyEntity> {
    final MainActivity activity;
    EventPostCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onSuccess(EmptyEntity entity) {
        RxBus.getInstance().post(new RequestSuccessEvent());
    }

    @Override
    public void onFailed(int errCode, String errMsg, boolean netErrorShown) {
    }
}
