/*
 * Close-button click handler for TimuGuideDialog: it reports the click to VdsAgent.onClick and
 * then dismisses the dialog.
 */
package com.syvatro.live.control.timu;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 点击关闭按钮关闭引导弹窗
 *
 */

class GuideCloseListener implements View.OnClickListener {
    final TimuGuideDialog dialog;

    GuideCloseListener(TimuGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dialog.dismiss();
    }
}
