/*
 * Handles the result of the one-on-one class feedback read update from XhooKtfkWebActivity: on
 * success it flips the activity's isRead flag and posts a ReportReadEvent tagged "xhOneOnOne" on
 * RxBus, while a failure changes nothing.
 */
package com.syvatro.live.control.webreport;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.event.RxEvents.ReportReadEvent;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.framework.bus.RxBus;

/**
 * 一对一课堂反馈阅读回调
 */

class XhooKtfkSubmitCallback extends ApiSubscriber<EmptyEntity>{
    final XhooKtfkWebActivity activity;
    XhooKtfkSubmitCallback(XhooKtfkWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EmptyEntity result) {
        activity.isRead = true;//标记为已阅读
        RxBus.getInstance().post(new ReportReadEvent("xhOneOnOne"));
    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
        //Nothing
    }
}
