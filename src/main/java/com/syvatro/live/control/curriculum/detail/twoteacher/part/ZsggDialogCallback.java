/*
 * Dialog callback whose positive button submits the award through the ZSGG part activity; other
 * buttons keep the base class behaviour.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import android.content.DialogInterface;

import com.synolor.common.util.KDialog;

class ZsggDialogCallback extends KDialog.DialogCallback {
    final TwoTeacherZSGGPartActivity activity;

    ZsggDialogCallback(TwoTeacherZSGGPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        activity.submitAward();
    }
}
