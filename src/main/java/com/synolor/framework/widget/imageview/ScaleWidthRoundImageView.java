/*
 * Mirrors the height-scaling variant: with a positive width-to-height ratio, it derives its width
 * from the height it is measured with and can paint a press highlight over the image. Both
 * settings come only from XML attributes in the three-argument constructor, and press highlighting
 * can be toggled with setIsPressAble. There is no setter for the ratio, and no constructor without
 * attributes.
 */
package com.synolor.framework.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.synolor.framework.widget.imageview.round.RoundedImageView;
import com.synolor.framework.widget.presslayout.PressUtils;

public class ScaleWidthRoundImageView extends RoundedImageView {
    //宽和高的比例
    private float widthDividerHeight = -1;

    /**
     * Highlight settings from the PressImageView attributes; the highlight stays off unless
     * press_enable is true.
     */
    private boolean pressEnabled = false;
    private int pressType = 0;
    private int pressRadius = 0;
    private int pressColor = 0;
    /**
     * Holds the result of PressUtils.syncPressedState between refreshDrawableState calls.
     */
    private boolean pressed = false;

    public ScaleWidthRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleWidthRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, com.synolor.framework.AttributeIds.RatioView, defStyle, 0);
        // A missing attribute yields -1, which disables ratio sizing.
        widthDividerHeight = a.getFloat(com.synolor.framework.AttributeIds.RatioView_widthdividerheight, -1);
        a.recycle();

        TypedArray b = context.obtainStyledAttributes(attrs, com.synolor.framework.AttributeIds.PressImageView);
        pressEnabled = b.getBoolean(com.synolor.framework.AttributeIds.PressImageView_press_enable, pressEnabled);
        pressType = b.getInt(com.synolor.framework.AttributeIds.PressImageView_pressType, pressType);
        pressRadius = b.getDimensionPixelSize(com.synolor.framework.AttributeIds.PressImageView_radius, pressRadius);
        pressColor = b.getColor(com.synolor.framework.AttributeIds.PressImageView_press_color, pressColor);
        b.recycle();
    }

    /**
     * Returns an EXACTLY measure spec whose size is the given spec's size
     * multiplied by the width/height ratio.
     *
     * @param measureSpec the heightMeasureSpec from onMeasure
     */
    private int multiplyMeasureSpec(int measureSpec) {
        int mode = MeasureSpec.EXACTLY;
        // Example: a 200 px height with ratio 1.5 gives an exact width of 300 px, with any
        // fraction truncated.
        int size = (int) (MeasureSpec.getSize(measureSpec) * widthDividerHeight);
        return MeasureSpec.makeMeasureSpec(size, mode);
    }

    @Override
    public void draw(Canvas canvas) {
        // The highlight is drawn after the superclass so it covers the image.
        super.draw(canvas);
        if (!pressEnabled) {
            return;
        }
        // pressType 0 draws a rectangle, 1 a rounded rectangle with pressRadius, and 2 an oval;
        // other values draw nothing.
        if (2 == pressType) {
            PressUtils.drawOvalPressHighlight(this, canvas, pressColor);
        } else if (1 == pressType) {
            PressUtils.drawRoundRectPressHighlight(this, canvas, pressColor, pressRadius);
        } else if (0 == pressType) {
            PressUtils.drawRectPressHighlight(this, canvas, pressColor);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is ignored when the ratio is positive, so the width follows the height
        // the parent gives.
        if (widthDividerHeight > 0)
            super.onMeasure(multiplyMeasureSpec(heightMeasureSpec),
                    heightMeasureSpec);
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void refreshDrawableState() {
        this.pressed = PressUtils.syncPressedState(this, pressed);
        super.refreshDrawableState();
    }

    public void setIsPressAble(boolean ispressable) {
        pressEnabled = ispressable;
    }

}
