/*
 * Runs on each timer tick of TenEnterFinalExamDialog, decrementing its shared countdown field,
 * showing the new value through a format string resource, and stopping everything and dismissing
 * at zero.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.animation.ValueAnimator
import android.widget.TextView
import com.syvatro.live.R
import io.reactivex.functions.Consumer

internal class CountdownTickConsumer(private val dialog: TenEnterFinalExamDialog, private val animator: ValueAnimator): Consumer<Long> {

    override fun accept(aLong: Long?) {
        // Decrementing before display means a countdown starting at 3 shows 2 on the first tick.
        dialog.countdown--
        val format = dialog.getString(R.string.ten_enter_final_exam_countdown)
        dialog.requireView().findViewById<TextView>(R.id.mCountDownTv).text = String.format(format, dialog.countdown)
        // At zero the animator and timer stop first, so no later tick follows the dismiss.
        if(dialog.countdown == 0) {
            animator.cancel()
            animator.removeAllUpdateListeners()
            dialog.timerDisposable?.apply {
                if(!isDisposed) {
                    dispose()
                }
            }
            dialog.dismiss()
        }
    }

}
