/*
 * Closes the given total-time dialog when its view is tapped, with taps filtered by
 * DebouncedClickListener.
 */
package com.syvatro.live.control.curriculum.detail.oo

import android.view.View
import com.synolor.common.widget.DebouncedClickListener

internal class CloseDialogClickListener(private val dialog: OOCurriculumDetailTotalTimeDialog) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View?) {
        dialog.dismiss()
    }
}
