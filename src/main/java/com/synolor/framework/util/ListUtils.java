/*
 * Scrolls a ListView to a position after pending layout by posting a ScrollToPositionRunnable.
 * Null views and negative positions are ignored.
 */
package com.synolor.framework.util;

import android.widget.ListView;

public class ListUtils {

    public static void scrollToPosition(ListView listView, int positon) {
        if (listView != null && positon >= 0) {
            listView.post(new ScrollToPositionRunnable(listView, positon));
        }
    }
}
