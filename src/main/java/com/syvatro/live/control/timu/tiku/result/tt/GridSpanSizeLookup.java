/*
 * Sizes each cell of the result grid's 360-span rows by column, reading column position from the
 * activity's adapter.
 */
package com.syvatro.live.control.timu.tiku.result.tt;

import androidx.recyclerview.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final TtKqyxTimuAnswerResultActivity activity;

    GridSpanSizeLookup(TtKqyxTimuAnswerResultActivity activity) {
        this.activity = activity;
    }

    // 共360份，首列和末列比中间列宽
    @Override
    public int getSpanSize(int position) {
        // With the adapter's five columns, one row totals 75 + 70 + 70 + 70 + 75 = 360, so it
        // fills the grid exactly.
        if(activity.adapter != null) {
            if(activity.adapter.isFirstColumn(position) || activity.adapter.isLastColumn(position)){
                return 75;
            }
            return 70;
        }
        // Until initAdapter assigns the adapter, each position takes all 360 spans, which is one
        // full row.
        return 360;
    }
}
