/*
 * When the dialog's negative action fires, runs the base handling first and then finishes the
 * activity. Every other dialog callback keeps its base behavior.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.content.DialogInterface
import com.synolor.common.util.KDialog

internal class FinishOnDismissCallback(private val activity: FinalExamActivity):KDialog.DialogCallback() {
    override fun onNegative(di: DialogInterface) {
        super.onNegative(di)
        activity.finish()
    }
}
