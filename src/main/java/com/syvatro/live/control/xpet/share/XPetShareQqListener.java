/*
 * Receives the QQ SDK's share callback for the pet share dialog. Completion and cancel both log
 * and post the same ShareResultEvent (true, 2, 2), carrying the dialog's summonType and
 * trackingTag. An error only logs its code. Every callback then clears the IUiListener on the top
 * activity.
 */
package com.syvatro.live.control.xpet.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.synolor.common.base.view.activity.CommonActivity;
import com.synolor.common.event.RxEvents;
import com.synolor.common.util.AppLog;
import com.synolor.framework.base.view.activity.BaseActivity;
import com.synolor.framework.bus.RxBus;

class XPetShareQqListener implements IUiListener {

    final XPetShareDialog dialog;

    XPetShareQqListener(XPetShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete(Object o) {
        AppLog.info("XPetShareDialog", "qq onComplete");
        // The event is identical for completion and cancel, so subscribers cannot tell them apart.
        RxBus.getInstance().post(new RxEvents.ShareResultEvent(true, 2,
                2,
                new Object[]{dialog.summonType, dialog.trackingTag}));
        ((CommonActivity) BaseActivity.mTopActivity).setIUiListener(null);
    }

    @Override
    public void onCancel() {
        AppLog.info("XPetShareDialog", "qq onCancel");
        RxBus.getInstance().post(new RxEvents.ShareResultEvent(true, 2,
                2,
                new Object[]{dialog.summonType, dialog.trackingTag}));
        ((CommonActivity) BaseActivity.mTopActivity).setIUiListener(null);
    }

    @Override
    public void onError(UiError uiError) {
        // Each callback casts BaseActivity.mTopActivity to CommonActivity, so the top activity
        // must be one, or a ClassCastException is thrown.
        AppLog.info("XPetShareDialog", "qq onError " + uiError.errorCode);
        ((CommonActivity) BaseActivity.mTopActivity).setIUiListener(null);
    }
}
