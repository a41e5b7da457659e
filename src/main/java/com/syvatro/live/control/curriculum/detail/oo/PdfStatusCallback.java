/*
 * Handles one poll for the teach plan PDF URL. A network or server failure and an empty URL are
 * treated the same: another poll is queued three seconds later through the activity's handler,
 * unless onDestroy has cleared it. A non-empty URL opens the document viewer and closes the
 * waiting screen.
 */
package com.syvatro.live.control.curriculum.detail.oo;

import android.text.TextUtils;

import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.curriculum.oodetail.OOPdfEntity;
import com.syvatro.live.control.curriculum.detail.courseware.DocumentViewActivity;

/**
 * Callback for PDF status polling.
 * Handles success (PDF ready) and failure cases.
 */
class PdfStatusCallback extends ApiSubscriber<OOPdfEntity> {
    private final OOPdfWaitingActivity activity;

    PdfStatusCallback(OOPdfWaitingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(int errorResponseId, String errorResponseMessage, boolean netErrorShown) {
        if (activity.waitingHandler != null) {
            // poll again in 3 seconds
            activity.waitingHandler.sendEmptyMessageDelayed(103, 3000L);
        }
    }

    @Override
    public void onSuccess(OOPdfEntity object) {
        if (TextUtils.isEmpty(object.getPdfUrl())) {
            if (activity.waitingHandler != null) {
                activity.waitingHandler.sendEmptyMessageDelayed(103, 3000L);
            }
        } else {
            // The activity's title and teachPlanId are passed through to the viewer; finishing
            // removes the waiting screen from the back stack.
            DocumentViewActivity.start(activity, object.getPdfUrl(), activity.title, 6, activity.teachPlanId);
            activity.finish();
        }
    }
}
