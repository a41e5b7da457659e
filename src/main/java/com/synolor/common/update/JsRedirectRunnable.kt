/*
 * Runnable posted to the UI thread that hands a page action and its arguments to the bridge's
 * dispatch.
 */
package com.synolor.common.update

class JsRedirectRunnable(
        private val bridge: UpdateDialogFragment.JsBridge,
        private val action: String,
        private val args: Array<String>
) : Runnable {
    override fun run() {
        bridge.dispatch(action, args)
    }
}
