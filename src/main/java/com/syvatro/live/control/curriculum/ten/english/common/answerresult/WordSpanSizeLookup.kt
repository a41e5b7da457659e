/*
 * Gives a span of 58 to grid positions that WordTestAdapter reports as first or last column, and
 * 64 to all others, logging each lookup.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import androidx.recyclerview.widget.GridLayoutManager
import com.synolor.common.util.AppLog

class WordSpanSizeLookup(private val checker: TenAnswerResultWordAdapter.WordTestAdapter) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(pos: Int): Int {
        val spanSize = if (checker.isFirstColumn(pos) || checker.isLastColumn(pos))
            58
        else
            64
        AppLog.debug("wordtestAdapter","postion=${pos},spanSize=${spanSize}")
        return spanSize
    }
}
