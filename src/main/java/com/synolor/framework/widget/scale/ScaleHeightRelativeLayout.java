/*
 * A RelativeLayout whose height follows its width by a width-to-height ratio. The ratio comes from
 * a styled attribute read in the constructors that take attributes, or from setWidthDHeight at
 * runtime. When the ratio is positive, onMeasure replaces the incoming height spec with an exact
 * height derived from the width spec. Otherwise measuring is unchanged.
 */
package com.synolor.framework.widget.scale;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.synolor.framework.AttributeIds;

public class ScaleHeightRelativeLayout extends RelativeLayout {
    /**
     * Any value not above zero disables the ratio. The one-argument constructor reads no
     * attributes, so such an instance keeps -1 until a ratio is set.
     */
    private float widthDivHeight = -1;

    public ScaleHeightRelativeLayout(Context context) {
        super(context);
    }

    /**
     * A missing attribute yields -1. After recycle the TypedArray must not be used.
     */
    private void readStyledAttributes(Context context, AttributeSet attrs,int defStyleAttr, int defStyleRes){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttributeIds.RatioView, defStyleAttr, defStyleRes);
        widthDivHeight = typedArray.getFloat(AttributeIds.RatioView_widthdividerheight, -1);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Zero and negative ratios fall through to normal measuring, which also avoids a division
        // by zero.
        if (widthDivHeight > 0) {
            super.onMeasure(widthMeasureSpec, computeHeightMeasureSpec(widthMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private int computeHeightMeasureSpec(int widthMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Uses the width spec's size whatever its mode, so an UNSPECIFIED width of 0 gives height
        // 0. Example: width 300 with ratio 1.5 gives 200, and the cast truncates, so width 100
        // with ratio 3 gives 33.
        int height = (int) (widthSize / widthDivHeight);
        return MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    }

    public void setWidthDHeight(float widthDivHeight) {
        this.widthDivHeight = widthDivHeight;
        // requestLayout makes the new ratio take effect on the next measure pass.
        requestLayout();
    }

    public ScaleHeightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyledAttributes(context, attrs, 0, 0);
    }

    public ScaleHeightRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyledAttributes(context, attrs, defStyleAttr, 0);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScaleHeightRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readStyledAttributes(context, attrs, defStyleAttr, defStyleRes);
    }
}
