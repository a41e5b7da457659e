/*
 * Delayed task that closes the second dialog, and does nothing if the dialog was already closed
 * before the delay ran out.
 */
package com.syvatro.live.control.curriculum.tt.english.common;

class SecondDialogDismissTask implements Runnable {

    final XPointRewardSecondDialog dialog;

    SecondDialogDismissTask(XPointRewardSecondDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
