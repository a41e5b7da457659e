/*
 * A click listener whose only work is reporting the click to VdsAgent. Attaching it makes a view
 * clickable, so taps stop at that view.
 */
package com.syvatro.live.splash

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

object EmptyClickListener : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
    }
}
