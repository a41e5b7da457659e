/*
 * Decides what the back action does on the exam screen. An open input panel is closed first. Only
 * when that panel is missing or not visible does back fall through to the activity's own
 * handleBackClick.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import com.syvatro.live.R

internal class BackPressedCallback(private val activity: FinalExamActivity, enabled: Boolean) :
    OnBackPressedCallback(enabled) {

    override fun handleOnBackPressed() {
        var mInputLayout: FrameLayout? = null
        if (activity.findViewById<View>(R.id.mInputLayout) != null) {
            mInputLayout = activity.findViewById(R.id.mInputLayout)
        }
        if (mInputLayout != null && mInputLayout.visibility == View.VISIBLE) {
            // Passes false here, while the panel's close button passes true.
            activity.hideInputLayout(false)
        } else {
            activity.handleBackClick()
        }
    }


}
