/*
 * Click handler that first reports the click to the GrowingIO agent. It then shows the GIF tips
 * and reloads the phonics data through the activity.
 */
package com.syvatro.live.control.curriculum.ten.english.phonics

import android.view.View

import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

internal class PhonicsActivityClickListener internal constructor(
    private val activity: TenPhonicsActivity
) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        activity.showGifTips()
        activity.loadPhonicsData()
    }
}
