/*
 * Gives span widths to the result screen's grid, asking resultAdapter first, then pageAdapter, and
 * returning 720 only when neither is set.
 */
package com.syvatro.live.control.timu.tiku.result;

import androidx.recyclerview.widget.GridLayoutManager;

class ResultSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final TimuTikuAnswerResultActivity activity;

    ResultSpanSizeLookup(TimuTikuAnswerResultActivity timuTikuAnswerResultActivity) {
        activity = timuTikuAnswerResultActivity;
    }

    @Override
    public int getSpanSize(int i) {
        if (null != activity.resultAdapter) {
            // Header and teacher-comment rows take 360; other cells take 75 in the first or last
            // column and 70 between.
            return !activity.resultAdapter.isHeaderPosition(i) && !activity.resultAdapter.isTeacherCommentPosition(i) ? !activity.resultAdapter.isFirstColumn(i) && !activity.resultAdapter.isLastColumn(i) ? 70 : 75 : 360;
        }
        if (null != activity.pageAdapter) {
            // Header and footer take 360, first or last column 125, and other columns 110.
            return !activity.pageAdapter.isHeader(i) && !activity.pageAdapter.isFooter(i) ? !activity.pageAdapter.isFirstColumn(i) && !activity.pageAdapter.isLastColumn(i) ? 110 : 125 : 360;
        }
        return 720;
    }
}
