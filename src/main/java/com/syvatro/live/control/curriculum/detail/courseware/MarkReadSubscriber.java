/*
 * Handles the mark-read response sent by requestDocument. On success it broadcasts a
 * ReportReadEvent tagged "xhOneOnOne" on the RxBus; failures are deliberately ignored, leaving the
 * document screen unaffected.
 */
package com.syvatro.live.control.curriculum.detail.courseware;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.event.RxEvents.ReportReadEvent;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.framework.bus.RxBus;

class MarkReadSubscriber extends ApiSubscriber<EmptyEntity> {
    final DocumentViewActivity activity;

    MarkReadSubscriber(DocumentViewActivity documentViewActivity) {
        activity = documentViewActivity;
    }

    @Override
    public void onSuccess(EmptyEntity baseEntity) {
        RxBus.getInstance().post(new ReportReadEvent("xhOneOnOne"));
    }

    @Override
    public void onFailed(int resultCode, String message, boolean netErrorShown) {

    }
}
