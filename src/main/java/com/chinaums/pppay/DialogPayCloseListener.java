/*
 * Confirm callback that calls CardService.reset and then finishes DialogPayActivity.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.service.CardService;
import com.chinaums.pppay.util.ActionCallback;

final class DialogPayCloseListener implements ActionCallback {
    final DialogPayActivity activity;

    DialogPayCloseListener(DialogPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        CardService.reset();
        activity.finish();
    }

}
