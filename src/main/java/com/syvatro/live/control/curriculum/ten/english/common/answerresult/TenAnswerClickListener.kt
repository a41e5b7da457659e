/*
 * Click handler that first reports the click to VdsAgent and then calls showError and loadData on
 * the result activity, in that order.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

class TenAnswerClickListener(activity: TenAnswerResultActivity):View.OnClickListener{
    private val activity:TenAnswerResultActivity = activity
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        activity.showError()
        activity.loadData()
    }
}
