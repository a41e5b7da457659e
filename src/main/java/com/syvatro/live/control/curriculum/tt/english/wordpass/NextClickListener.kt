/*
 * Handles a click by reporting it to the GrowingIO agent first, then showing the activity's
 * loading tips and then asking it to load word data.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

/**
 * 下一个词按钮点击监听器。
 */
internal class NextClickListener(private val activity: WordPassActivity) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        activity.showLoadingTips()
        activity.loadWordData()
    }
}
