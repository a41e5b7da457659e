/*
 * Static helpers for positioning ListView, GridView and RecyclerView, plus one that sizes a
 * ListView to its full content height. Each positioning helper returns at once for a null view or
 * a negative position. Several of them defer the final jump with post or postDelayed, so it runs
 * on the view's thread after the work already queued there.
 */
package com.synolor.framework.util;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

public class ListViewUtil {

    /**
     * Starts a smooth scroll, then jumps straight to the position with setSelection 200 ms later.
     * The list therefore ends on the position even if the animation has not reached it by then.
     */
    public static void fastSmoothScrollTo(final ListView listView, final int position) {
        if (listView == null || position < 0) {
            return;
        }
        listView.smoothScrollToPosition(position);
        listView.postDelayed(new Runnable() {

            @Override
            public void run() {
                listView.setSelection(position);
            }
        }, 200);
    }

    /**
     * 重新计算ListView的高度
     */
    public static void setInnerListViewHeight(ListView listView) {
        // Gives the list a fixed height equal to all its rows plus dividers and padding, so every
        // row is shown at once.
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            // Each row is inflated fresh with no convertView, then measured with spec 0
            // (UNSPECIFIED) in both directions, so it reports its natural height.
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();
            // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: 3 rows of 100 px, a 2 px divider and 10 px padding top and bottom give 300 +
        // 2*2 + 20 = 324; an empty adapter gives the padding minus one divider height.
        params.height = totalHeight
                + (listView.getDividerHeight() * (adapter.getCount() - 1))
            + listView.getPaddingTop() + listView.getPaddingBottom();
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        listView.setLayoutParams(params);
    }

    public static void setSelection(final ListView listView, final int position) {
        if (listView == null || position < 0) {
            return;
        }
        // Posting delays the jump until the view's message queue runs it, which is after any
        // layout already pending.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(position);
            }
        });
    }

    public static void setSelectionFromTop(final ListView listView, final int position,
            final int y) {
        if (listView == null || position < 0) {
            return;
        }
        // From SDK 21 the direct call is used. Below that, setSelection first makes the row exist,
        // and a zero-duration smooth scroll then applies the top offset y.
        if (Build.VERSION.SDK_INT >= 21) {
            listView.setSelectionFromTop(position, y);
        } else {
            // 首先要可见，scrollTo的正常使用前提，否则view未创建不能滑动
            listView.setSelection(position);
            // 最后这个参数是滑动过程时间
            listView.smoothScrollToPositionFromTop(position, y, 0);
        }
    }


    public static void smoothScrollToPositionFromTop(final ListView listView, final int position,
            final int offset) {
        if (listView == null || position < 0) {
            return;
        }
        listView.smoothScrollToPositionFromTop(position, offset);
    }


    public static void fastSmoothScrollTo(final GridView listView, final int position) {
        if (listView == null || position < 0) {
            return;
        }
        // Same two steps as the ListView overload: a smooth scroll, then setSelection after 200
        // ms.
        listView.smoothScrollToPosition(position);
        listView.postDelayed(new Runnable() {

            @Override
            public void run() {
                listView.setSelection(position);
            }
        }, 200);
    }


    public static void fastSmoothScrollTo(final RecyclerView recyclerView, final int position) {
        if (recyclerView == null || position < 0) {
            return;
        }
        // The delayed step here is scrollToPosition, whose final placement of the item is decided
        // by the RecyclerView's layout manager.
        recyclerView.smoothScrollToPosition(position);
        recyclerView.postDelayed(new Runnable() {

            @Override
            public void run() {
                recyclerView.scrollToPosition(position);
            }
        }, 200);
    }

}
