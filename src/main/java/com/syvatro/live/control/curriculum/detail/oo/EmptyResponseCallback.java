/*
 * Receives the result of the notice-read request sent by requestNotice. A success posts a
 * ReportNoticeReadEvent on RxBus carrying the activity's type so subscribers elsewhere can react;
 * a failure is ignored.
 */
package com.syvatro.live.control.curriculum.detail.oo;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.model.ReportNoticeReadEvent;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.framework.bus.RxBus;

/**
 * Callback for notice API response.
 * Notifies RxBus when successful.
 */
class EmptyResponseCallback extends ApiSubscriber<EmptyEntity> {
    private final OOImageListActivity activity;

    EmptyResponseCallback(OOImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EmptyEntity object) {
        // type may be null when the intent carried no type extra; it is passed on as is.
        RxBus.getInstance().post(new ReportNoticeReadEvent(activity.type));
    }

    @Override
    public void onFailed(int errorResponseId, String errorResponseMessage, boolean netErrorShown) {
        // No action on failure
    }
}
