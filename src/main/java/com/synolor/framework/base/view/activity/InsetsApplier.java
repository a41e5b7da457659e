/*
 * Runnable posted by InsetsListener that reports the activity's stored safe insets, but only while
 * that activity is neither destroyed nor finishing.
 */
package com.synolor.framework.base.view.activity;

class InsetsApplier implements Runnable {

    final InsetsListener listener;

    InsetsApplier(InsetsListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if ((!listener.activity.isDestroyed()) && (!listener.activity.isFinishing())) {
            listener.activity.reportCutoutInsets(listener.activity.safeInsetLeft, listener.activity.safeInsetTop, listener.activity.safeInsetRight, listener.activity.safeInsetBottom);
        }
    }
}
