/*
 * ImageView whose height follows its width through a width-to-height ratio, set from XML or by
 * setWidthDHeight. A ratio of zero or below, including the default -1, leaves normal measuring in
 * place.
 */
package com.synolor.framework.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.synolor.framework.AttributeIds;

public class ScaleHeightImageView extends ImageView {

    private float ratio = -1;

    /**
     * This constructor reads no attributes, so the ratio stays -1 until setWidthDHeight is called.
     */
    public ScaleHeightImageView(Context context) {
        super(context);
    }

    public ScaleHeightImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleHeightImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, AttributeIds.RatioView, defStyle, 0);
        ratio = array.getFloat(AttributeIds.RatioView_widthdividerheight, -1);
        array.recycle();
    }

    private int adjustMeasureSpec(int measureSpec) {
        // Measure width and make sure height is correct
        int newWidth = MeasureSpec.getSize(measureSpec);
        // Example: a width of 300 with ratio 1.5 gives a height of 200. The cast truncates, so 301
        // / 1.5 = 200.67 becomes 200.
        int newHeight = (int) ((float) newWidth / ratio);
        // EXACTLY forces this height whatever height constraint the parent passed.
        return MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
    }

    public float getWidthDHeight() {
        return ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height spec is replaced, and the width spec from the parent is kept.
        if (ratio > 0f) {
            heightMeasureSpec = adjustMeasureSpec(widthMeasureSpec);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setWidthDHeight(float ratio) {
        this.ratio = ratio;
        // requestLayout makes onMeasure run again with the new ratio.
        requestLayout();
    }
}
