/*
 * Action callback whose onAction stops the shared PayManager returned by getInstance, whichever
 * activity created the listener.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.transaction.PayManager;
import com.chinaums.pppay.util.ActionCallback;

/**
 * Stops the pay manager when invoked.
 */
final class WelcomeStopListener implements ActionCallback {

    private final WelcomeActivity activity;

    WelcomeStopListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        PayManager.getInstance().stop();
    }
}
