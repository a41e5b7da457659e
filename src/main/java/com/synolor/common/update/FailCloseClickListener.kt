/*
 * Click listener for the failure view's close image: it passes the click to VdsAgent, then calls
 * dismissDialog on the owning fragment.
 */
package com.synolor.common.update

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

class FailCloseClickListener(val fragment: UpdateDialogFragment) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        fragment.dismissDialog()
    }
}
