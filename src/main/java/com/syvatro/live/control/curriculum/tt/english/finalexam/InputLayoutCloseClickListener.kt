/*
 * Closes the input panel on click with hideInputLayout(true), after reporting the click to
 * VdsAgent. Back presses and outside touches pass false instead.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

internal class InputLayoutCloseClickListener(private val activity: FinalExamActivity) : View.OnClickListener  {
    @Instrumented
    override fun onClick(view: View?) {
        VdsAgent.onClick(this, view)
        activity.hideInputLayout(true)
    }

}
