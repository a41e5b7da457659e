/*
 * Subscriber for a report request. A success posts a new TimuReportedEvent on the RxBus singleton
 * for any subscribers, while a failure does nothing, so no error reaches the user.
 */
package com.syvatro.live.control.timu.tiku.result;

import com.synolor.common.model.TimuReportedEvent;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.framework.bus.RxBus;

class EventPostCallback extends ApiSubscriber<EmptyEntity> {
    final TimuTikuAnswerResultActivity activity;

    EventPostCallback(TimuTikuAnswerResultActivity timuTikuAnswerResultActivity) {
        activity = timuTikuAnswerResultActivity;
    }

    @Override
    public void onFailed(int resultCode, String message, boolean netErrorShown) {
    }

    @Override
    public void onSuccess(EmptyEntity emptyEntity) {
        RxBus.getInstance().post(new TimuReportedEvent());
    }
}
