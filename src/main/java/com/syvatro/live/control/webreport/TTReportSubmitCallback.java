/*
 * Handles the result of the read request that TTReportWebActivity sends for a dual-teacher class
 * report: on success it posts a ReportReadEvent tagged "shuangshi" on RxBus.
 */
package com.syvatro.live.control.webreport;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.event.RxEvents.ReportReadEvent;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.framework.bus.RxBus;

/**
 * 双师课堂报告 阅读回调
 */

class TTReportSubmitCallback extends ApiSubscriber<Object>{
    final TTReportWebActivity activity;
    TTReportSubmitCallback(TTReportWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        RxBus.getInstance().post(new ReportReadEvent("shuangshi"));
    }

    /**
     * A failure is dropped, so no event is posted and nothing is shown to the user from here.
     */
    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
    }
}
