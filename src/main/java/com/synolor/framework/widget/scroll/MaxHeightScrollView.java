/*
 * Caps a ScrollView's height at a pixel limit read from its XML attributes, while still letting it
 * shrink to shorter content; without a limit it measures like a plain ScrollView.
 */
package com.synolor.framework.widget.scroll;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.synolor.framework.R;

public class MaxHeightScrollView extends ScrollView {

    /**
     * Pixel cap from the max_height attribute; zero, the default when the attribute is unset,
     * means no cap.
     */
    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        maxHeight = ta.getDimensionPixelSize(R.styleable.MaxHeightScrollView_max_height, 0);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight != 0) {
            // This replaces the parent's height spec outright, so with maxHeight 300 the view
            // reports at most 300 px whatever the parent allows.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
