/*
 * Splits each 360-span row: header and footer take the whole row, first- and last-column cells
 * take 75 spans and the others 70, so 75+70+70+70+75 fills a row exactly.
 */
package com.syvatro.live.control.timu.tiku.result.grid

import androidx.recyclerview.widget.GridLayoutManager

internal class TimuSpanSizeLookup(private val activity: OoCtfxTimuAnswerResultActivity) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        if (!activity.adapter.isHeaderPosition(position) && !activity.adapter.isFooterPosition(position)) {
            return if (activity.adapter.isFirstColumn(position) || activity.adapter.isLastColumn(position)) 75 else 70
        }
        return 360
    }
}
