/*
 * Draws a filled rounded rectangle or oval with a blurred drop shadow under its children, and can
 * force its height from its width by a fixed ratio. Style attributes are read once at construction
 * into the shadow fields and the paint, and the public setters write the same fields later.
 * onMeasure applies the ratio, and onDraw paints the shape on a software layer before the children
 * are drawn over it.
 */
package com.synolor.common.widget.shadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.synolor.common.AttrsRes;
import com.synolor.framework.widget.presslayout.PressFrameLayout;

/**
 * 阴影卡片布局，支持圆角矩形和椭圆两种阴影
 */

public class ShadowFrameLayout extends PressFrameLayout {
    /**
     * Width divided by height; zero or less, the default, leaves measuring to the parent class.
     */
    private float widthDivHeight = -1;
    private Paint shadowPaint;
    private float shadowDx;
    private float shadowDy;
    private float shadowRadius;
    private float cornerRadius;
    /**
     * 0 draws nothing, 1 a rounded rectangle, 2 an oval; onDraw branches on this value.
     */
    private int shadowType = 0;

    /**
     * Reads no attributes, so the view starts with no shadow and no ratio until a setter is
     * called.
     */
    public ShadowFrameLayout(Context context) {
        super(context);
    }


    public ShadowFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ShadowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr, 0);
    }

    public ShadowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // getDimensionPixelSize rounds each dimension attribute to whole pixels before it reaches
        // the setters.
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrsRes.Shadow, defStyleAttr, defStyleRes);
        widthDivHeight = ta.getFloat(AttrsRes.Shadow_sd_widthdividerheight, -1);
        shadowType = ta.getInt(AttrsRes.Shadow_sd_type, 0);
        // Any other type leaves shadowPaint unset, which is fine because onDraw then takes neither
        // branch.
        if (shadowType == 1) {
            setRoundShadow(ta.getColor(AttrsRes.Shadow_sd_bgColor, Color.TRANSPARENT),
                    ta.getColor(AttrsRes.Shadow_sd_shadowColor, Color.TRANSPARENT),
                    ta.getDimensionPixelSize(AttrsRes.Shadow_sd_dx, 0),
                    ta.getDimensionPixelSize(AttrsRes.Shadow_sd_dy, 0),
                    ta.getDimensionPixelSize(AttrsRes.Shadow_sd_shadowRadius, 0),
                    ta.getDimensionPixelSize(AttrsRes.Shadow_sd_connerRadius, 0)
            );
        } else if (shadowType == 2) {
            setOvalShadow(ta.getColor(AttrsRes.Shadow_sd_bgColor, Color.TRANSPARENT),
                    ta.getColor(AttrsRes.Shadow_sd_shadowColor, Color.TRANSPARENT),
                    ta.getDimensionPixelSize(AttrsRes.Shadow_sd_dx, 0),
                    ta.getDimensionPixelSize(AttrsRes.Shadow_sd_dy, 0),
                    ta.getDimensionPixelSize(AttrsRes.Shadow_sd_shadowRadius, 0)
            );
        }
        // Must stay after the last read, since recycle hands the TypedArray back for reuse.
        ta.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // A ViewGroup draws its children after onDraw returns, so the shape always lies behind
        // them.
        super.onDraw(canvas);
        if (shadowType == 1) {
            final int width = getWidth();
            final int height = getHeight();
            if (width > 0 && height > 0) {
                // The shape is inset by the blur radius and moved back by the offset, so the
                // shadow, shifted by (dx, dy) and spread by the radius, just reaches the view
                // edges. Example: 200 by 100 with radius 10, dx 0, dy 4 gives the rect (10, 6,
                // 190, 86), whose shadow spans 0 to 200 by 0 to 100.
                RectF shadowRect = new RectF(
                        shadowRadius - shadowDx,
                        shadowRadius - shadowDy,
                        width - (shadowDx + shadowRadius),
                        height - (shadowRadius + shadowDy)
                );
                canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
            }
        } else if (shadowType == 2) {
            final int width = getWidth();
            final int height = getHeight();
            if (width > 0 && height > 0) {
                RectF rectF = new RectF(
                        shadowRadius - shadowDx,
                        shadowRadius - shadowDy,
                        width - (shadowDx + shadowRadius),
                        height - (shadowRadius + shadowDy)
                );
                // Same bounds as the rectangle case; cornerRadius plays no part here.
                canvas.drawOval(rectF, shadowPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height spec is replaced; the width spec is passed through unchanged.
        if (widthDivHeight > 0) {
            super.onMeasure(widthMeasureSpec, toAspectMeasureSpec(widthMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    public void setWidthDHeight(float widhdivheight) {
        widthDivHeight = widhdivheight;
        // requestLayout makes onMeasure run again with the new ratio; a value of zero or less
        // turns the ratio off.
        requestLayout();
    }

    private int toAspectMeasureSpec(int widthMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        // The size is taken whatever the width mode, and the cast truncates: width 301 with ratio
        // 1.5 gives a height of exactly 200.
        int height = (int) (size / widthDivHeight);
        return View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
    }


    public void setRoundShadow(int bgColor, int shadowColor, float dx, float dy, float shadowRadius, float cornerRadius) {
        this.shadowType = 1;
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(bgColor);
        // The blur, offset and shadow color sit on the same paint that fills the shape.
        shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);

        this.shadowDx = dx;
        this.shadowDy = dy;
        this.shadowRadius = shadowRadius;
        this.cornerRadius = cornerRadius;
        // Older Android versions do not draw paint shadow layers on shapes under hardware
        // rendering, hence the software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A non-null background drawable stops the ViewGroup from skipping onDraw, so the shape
        // gets drawn; being transparent, the background itself adds nothing visible.
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Works like setRoundShadow but selects the oval; cornerRadius keeps its last value and is
     * ignored.
     */
    public void setOvalShadow(int bgColor, int shadowColor, float dx, float dy, float shadowRadius) {
        this.shadowType = 2;
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(bgColor);
        shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        this.shadowDx = dx;
        this.shadowDy = dy;
        this.shadowRadius = shadowRadius;

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setBackgroundColor(Color.TRANSPARENT);
    }
}
