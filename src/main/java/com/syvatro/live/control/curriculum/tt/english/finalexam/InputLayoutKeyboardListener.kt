/*
 * Keeps the input panel above the soft keyboard. When the keyboard shows, the panel's bottom
 * margin becomes the margin the observer reports. When it hides, the margin goes back to 0. The
 * delegate is called last, so it sees the panel already moved. The panel must sit in a
 * ConstraintLayout, because its params are cast to ConstraintLayout.LayoutParams.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.synolor.common.util.AppLog
import com.synolor.framework.util.KeyboardHeightObserver
import com.syvatro.live.R

// Keeps the input layout above the soft keyboard, then forwards the event to the delegate
internal class InputLayoutKeyboardListener(private val activity: FinalExamActivity,
                                           private val delegate: KeyboardHeightObserver.KeyboardChangeListener?) : KeyboardHeightObserver.KeyboardChangeListener {

    override fun onKeyboardShown(keyboardHeight: Int, bottomMargin: Int, fullHeight: Int) {
        AppLog.debug("FinalExamActivity", "onShow " + keyboardHeight + "  " + bottomMargin + "   " + fullHeight)
        val mInputLayout: FrameLayout = activity.findViewById(R.id.mInputLayout)
        val params: ConstraintLayout.LayoutParams = mInputLayout.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = bottomMargin
        // Assigning the params back, rather than only changing the margin field, is what makes the
        // view request a new layout with the new margin.
        activity.findViewById<FrameLayout>(R.id.mInputLayout).layoutParams = params
        delegate?.onKeyboardShown(keyboardHeight, bottomMargin, fullHeight)
    }

    override fun onKeyboardHidden(keyboardHeight: Int) {
        AppLog.debug("FinalExamActivity", "onHide $keyboardHeight")
        val mInputLayout: FrameLayout = activity.findViewById(R.id.mInputLayout)
        val params: ConstraintLayout.LayoutParams = mInputLayout.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = 0
        activity.findViewById<FrameLayout>(R.id.mInputLayout).layoutParams = params
        delegate?.onKeyboardHidden(keyboardHeight)
    }


}
