/*
 * Handles the result of the ten-person class report read status sent by TenReportWebActivity: on
 * success it posts a ReportReadEvent tagged "shiRenKeTang" on RxBus, and a failure produces no
 * event or message.
 */
package com.syvatro.live.control.webreport;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.event.RxEvents.ReportReadEvent;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.framework.bus.RxBus;

/**
 * 十人课堂报告 阅读回调
 */

class TenReportSubmitCallback extends ApiSubscriber<EmptyEntity>{
    final TenReportWebActivity activity;
    TenReportSubmitCallback(TenReportWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EmptyEntity result) {
        RxBus.getInstance().post(new ReportReadEvent("shiRenKeTang"));

    }

    @Override
    public void onFailed(int code, String msg, boolean netErrorShown) {
    }
}
