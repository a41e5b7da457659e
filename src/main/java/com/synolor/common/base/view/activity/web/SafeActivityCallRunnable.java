/*
 * Runnable that carries a bridge function name and its arguments and later hands them to the
 * bridge's activity.
 */
package com.synolor.common.base.view.activity.web;

class SafeActivityCallRunnable implements Runnable {

    final CommonWebViewActivity.JsBridge jsBridge;
    final String args[];
    final String functionName;

    SafeActivityCallRunnable(CommonWebViewActivity.JsBridge jsBridge, String functionName, String args[]) {
        this.jsBridge = jsBridge;
        this.functionName = functionName;
        this.args = args;
    }

    @Override
    public void run() {
        // the bridge's owning activity
        CommonWebViewActivity activity = jsBridge.getActivity();
        // Skips the call once the activity is finishing or destroyed, so a late run never acts on
        // a dead screen.
        if (!activity.isDestroyed() && !activity.isFinishing())
            activity.handleJsAction(functionName, args);
    }
}
