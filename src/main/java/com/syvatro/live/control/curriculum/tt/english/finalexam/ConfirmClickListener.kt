/*
 * On click, reports the click to VdsAgent, then calls showGifTips and only after that fetchData,
 * so the tips call always comes before the fetch.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

internal class ConfirmClickListener(private val activity: FinalExamActivity) : View.OnClickListener {
    @Instrumented
    override fun onClick(view: View?) {
        VdsAgent.onClick(this, view)
        activity.showGifTips()
        activity.fetchData()
    }

}
