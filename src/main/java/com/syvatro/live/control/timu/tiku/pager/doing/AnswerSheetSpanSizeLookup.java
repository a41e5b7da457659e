/*
 * Gives answer-sheet grid cells their span sizes. First and last columns, as reported by the
 * adapter, get 165 spans and middle columns get 130. The extra 35 spans pair with the
 * 35/720-of-width side padding that the adapter adds on those columns.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import androidx.recyclerview.widget.GridLayoutManager;

class AnswerSheetSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final TimuTikuAnswerSheetView sheet;

    AnswerSheetSpanSizeLookup(TimuTikuAnswerSheetView sheet) {
        this.sheet = sheet;
    }

    @Override
    public int getSpanSize(int position) {
        if (sheet.answerSheetAdapter.isFirstColumn(position) || sheet.answerSheetAdapter.isLastColumn(position)) {
            // 首列和末列比中间列宽，以容纳左右边距
            return 165;
        }
        return 130;
    }
}
