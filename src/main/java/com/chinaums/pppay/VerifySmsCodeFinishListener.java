/*
 * Confirm callback that passes the confirmation straight to
 * VerifySmsCodeActivity.onDialogConfirmed and keeps no other state.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

final class VerifySmsCodeFinishListener implements ActionCallback {
    final VerifySmsCodeActivity activity;

    VerifySmsCodeFinishListener(VerifySmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.onDialogConfirmed();
    }
}
