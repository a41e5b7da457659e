/*
 * Rounded image view that, when given a positive width-to-height ratio, derives its height from
 * the width it is measured with, and can paint a press highlight over its content. The
 * three-argument constructor reads both the ratio and the highlight settings from XML attributes.
 * setWidthDHeight changes the ratio at runtime and triggers a new layout. refreshDrawableState
 * keeps the pressed flag in step through PressUtils, and draw picks the highlight shape from
 * pressType.
 */
package com.synolor.framework.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.synolor.framework.widget.imageview.round.RoundedImageView;
import com.synolor.framework.widget.presslayout.PressUtils;

/**
 * 要按比例缩放的多角roundImageView
 */
public class ScaleHeightRoundImageView extends RoundedImageView {
    //宽和高的比例，值大于0时按比例计算高度
    private float widthDividerHeight = -1;


    /**
     * Press highlight settings read from the PressImageView attributes; pressEnabled defaults to
     * off, so nothing is painted unless enabled.
     */
    private boolean pressEnabled = false;
    private int pressType = 0;
    private int pressRadius = 0;
    private int pressColor = 0;
    /**
     * Last value returned by PressUtils.syncPressedState; it is passed back in on each
     * refreshDrawableState.
     */
    private boolean pressed = false;

    public ScaleHeightRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleHeightRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, com.synolor.framework.AttributeIds.RatioView, defStyle, 0);
        // The default of -1 leaves ratio sizing off, so onMeasure uses the normal measurement.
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
     * Reads no attributes, so the ratio stays -1 and the highlight stays off until they are set in
     * code.
     */
    public ScaleHeightRoundImageView(Context context) {
        super(context);
    }

    /**
     * Returns an EXACTLY measure spec whose size is the given spec's size divided by the width/height ratio.
     *
     * @param measureSpec the widthMeasureSpec from onMeasure
     */
    private int divideMeasureSpec(int measureSpec) {
        int mode = MeasureSpec.EXACTLY;
        // Example: a 300 px width with ratio 1.5 gives an exact height of 200 px, and the cast
        // truncates any fraction. onMeasure only calls this with a positive ratio, so there is no
        // division by zero.
        int size = (int) (MeasureSpec.getSize(measureSpec) / widthDividerHeight);
        return MeasureSpec.makeMeasureSpec(size, mode);
    }

    @Override
    public void draw(Canvas canvas) {
        // The highlight is painted after the normal drawing so it lies on top of the image.
        super.draw(canvas);
        if (!pressEnabled) {
            return;
        }
        // A pressType of 0 gives a rectangle, 1 a rounded rectangle using pressRadius, and 2 an
        // oval; any other value draws no highlight.
        if (2 == pressType) {
            PressUtils.drawOvalPressHighlight(this, canvas, pressColor);
        } else if (1 == pressType) {
            PressUtils.drawRoundRectPressHighlight(this, canvas, pressColor, pressRadius);
        } else if (0 == pressType) {
            PressUtils.drawRectPressHighlight(this, canvas, pressColor);
        }
    }

    /**
     * 获取要显示的宽度和长度的比值
     */
    public float getWidthDHeight() {
        return widthDividerHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height spec is replaced; the width spec passes through with its own mode.
        if (widthDividerHeight > 0)
            super.onMeasure(widthMeasureSpec,
                    divideMeasureSpec(widthMeasureSpec));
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

    /**
     * 设置图片显示的宽度和长度比值
     */
    public void setWidthDHeight(float widthDividerHeight) {
        // requestLayout makes the new ratio apply on the next measure pass; a value of zero or
        // less turns ratio sizing off.
        this.widthDividerHeight = widthDividerHeight;
        requestLayout();
    }
}
