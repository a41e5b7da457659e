/*
 * Clips the image's drawing to a rounded rectangle covering the whole view, with the corner radius
 * read once at construction from the radius attribute or defaulting to 8dp in pixels.
 */
package com.syvatro.live.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.syvatro.live.R;

/**
 * 圆角图片：按圆角矩形裁剪绘制，圆角大小由xml属性radius指定，默认8dp
 */
public class RoundImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();
    private float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Density converts dp to px, so a density-2.0 screen gets a 16px default.
        float defaultRadius = 8 * context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        radius = a.getDimension(R.styleable.RoundImageView_radius, defaultRadius);
        // The TypedArray goes back to the system pool only after the value is read.
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path follows the current size, so it is rebuilt on each draw.
        clipPath.reset();
        clipRect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CW);
        // Saving and restoring around the clip keeps it from affecting whatever draws after this
        // view.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
