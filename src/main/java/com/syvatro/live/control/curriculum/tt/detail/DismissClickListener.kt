/*
 * Closes the owning TTCurriculumDetailLessonDialog when its view is clicked, through the debounced
 * click base class.
 */
package com.syvatro.live.control.curriculum.tt.detail

import android.view.View

import com.synolor.common.widget.DebouncedClickListener

internal class DismissClickListener(
    private val dialog: TTCurriculumDetailLessonDialog
) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        dialog.dismiss()
    }
}
