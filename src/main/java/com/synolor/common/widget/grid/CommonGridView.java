/*
 * Lets a GridView inside a scrolling parent grow to the height of all its rows instead of
 * scrolling on its own.
 */
package com.synolor.common.widget.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 适用于嵌套滚动控件中的列表控件
 */
public class CommonGridView extends GridView {

    public CommonGridView(Context context) {
        super(context);
    }

    public CommonGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 fits within a MeasureSpec's size bits, so the mode bits stay intact, and
        // AT_MOST with such a large bound lets GridView measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
