/*
 * Carries a call from page script onto the main thread and hands its function name and arguments
 * to the activity's dispatcher. It skips the call when the activity is already finishing or
 * destroyed.
 */
package com.syvatro.live.common.activity;

import com.synolor.common.util.AppLog;

class RedirectRunnable implements Runnable {
    final XPetWebActivity.JsBridge jsBridge;
    final String functionName;
    final String[] args;

    RedirectRunnable(XPetWebActivity.JsBridge jsBridge, String functionName, String[] args) {
        this.jsBridge = jsBridge;
        this.functionName = functionName;
        this.args = args;
    }

    @Override
    public void run() {
        if (!jsBridge.activity.isDestroyed() && !jsBridge.activity.isFinishing()) {
            try {
                jsBridge.activity.dispatchJsCall(functionName, args);
            } catch (Throwable t) {
                AppLog.warnWithStack("XPetWebActivity", t);
            }
        }
    }
}
