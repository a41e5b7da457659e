/*
 * Gives each grid position a span size from TenAnswerResultFinalExamAdapter's position checks.
 * Header or footer is tested first, then the left cell, then the right cell, and anything else
 * takes the last size.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import androidx.recyclerview.widget.GridLayoutManager

class AnswerSpanSizeLookup(val adapter: TenAnswerResultFinalExamAdapter) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (adapter.isHeader(position) || adapter.isFooter(position)) {
            313
        } else if (adapter.isLeftGrid(position)) {
            54
        } else if (adapter.isRightGrid(position)) {
            55
        } else {
            68
        }

    }
}
