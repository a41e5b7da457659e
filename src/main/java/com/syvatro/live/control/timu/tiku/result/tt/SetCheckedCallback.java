/*
 * Handles the mark-read request sent after a successful list load. On success it posts a check
 * event on RxBus with the curriculum, lesson and part ids, reached through the list callback's
 * activity.
 */
package com.syvatro.live.control.timu.tiku.result.tt;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.event.RxEvents.TtKqyxTimuCheckEvent;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.framework.bus.RxBus;

class SetCheckedCallback extends ApiSubscriber<EmptyEntity> {
    final TimuListCallback listCallback;

    SetCheckedCallback(TimuListCallback listCallback) {
        this.listCallback = listCallback;
    }

    @Override
    public void onSuccess(EmptyEntity entity) {
        // The ids are read from the activity when the request succeeds, not captured when it was
        // sent.
        RxBus.getInstance().post(new TtKqyxTimuCheckEvent(listCallback.activity.curriculumId, listCallback.activity.lessonId, listCallback.activity.partId));
    }

    @Override
    public void onFailed(int code, String message, boolean netErrorShown) {

    }
}
