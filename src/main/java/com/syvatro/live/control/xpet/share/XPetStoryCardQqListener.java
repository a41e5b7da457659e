/*
 * Receives the QQ SDK's share callback for the story card dialog. Completion and cancel both log
 * and post a ShareResultEvent (true, 2, 2) carrying the dialog's seriesId and cardId, so
 * subscribers cannot tell the two apart. An error only logs its code. Every callback then clears
 * the IUiListener on the top activity.
 */
package com.syvatro.live.control.xpet.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.event.RxEvents;
import com.synolor.common.util.AppLog;
import com.synolor.framework.base.view.activity.BaseActivity;
import com.synolor.framework.bus.RxBus;

class XPetStoryCardQqListener implements IUiListener {

    final XPetStoryCardShareDialog dialog;

    XPetStoryCardQqListener(XPetStoryCardShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete(Object o) {
        AppLog.info("XPetStoryCardShareDialog", "qq onComplete");
        RxBus.getInstance().post(new RxEvents.ShareResultEvent(true, 2,
                2,
                new Object[]{dialog.seriesId, dialog.cardId}));
        ((CommonActivity) BaseActivity.mTopActivity).setIUiListener(null);
    }

    @Override
    public void onCancel() {
        AppLog.info("XPetStoryCardShareDialog", "qq onCancel");
        RxBus.getInstance().post(new RxEvents.ShareResultEvent(true, 2,
                2,
                new Object[]{dialog.seriesId, dialog.cardId}));
        ((CommonActivity) BaseActivity.mTopActivity).setIUiListener(null);
    }

    @Override
    public void onError(UiError uiError) {
        // BaseActivity.mTopActivity is cast to CommonActivity in each callback, so a top activity
        // of any other type throws a ClassCastException.
        AppLog.info("XPetStoryCardShareDialog", "qq onError " + uiError.errorCode);
        ((CommonActivity) BaseActivity.mTopActivity).setIUiListener(null);
    }
}
