/*
 * A custom view that draws a horizontal progress bar: a rounded background rectangle, then a
 * rounded, gradient-filled bar on top whose width is progress divided by max times the view width.
 * Setters store values, clamp max and progress, and call invalidate so onDraw repaints from the
 * fields. The corner radius is kept in pixels, converted from dp by the density that init reads.
 */
package com.synolor.common.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class RoundedHorizontalProgressBar extends View {

    /**
     * Colors are ARGB ints; bgColor reaches bgPaint in init and in setBackgroundColor.
     */
    private int bgColor = 0x575c1fbb;
    private int progressStartColor = 0xffff78e4;
    private int progressEndColor = 0xfffff388;
    private int max = 100;
    private int progress = 0;
    private float cornerRadius;
    private Paint progressPaint;
    private Paint bgPaint;
    private float density;

    public RoundedHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public RoundedHorizontalProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedHorizontalProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds a new Path and RectF on each call, using the same radius for the x and y corners.
     */
    private void drawRoundRect(Canvas canvas, float left, float top, float right, float bottom, float radius, Paint paint) {
        Path path = new Path();
        RectF rectF = new RectF(left, top, right, bottom);
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    private void init() {
        density = getContext().getResources().getDisplayMetrics().density;
        // Default radius is 10.5 dp, e.g. 21 px at density 2.
        cornerRadius = 10.5f * density;
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgColor);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int absoluteWidth = getWidth();
        int absoluteHeight = getHeight();
        // Before layout the size can be zero, and then nothing is drawn.
        if (absoluteWidth <= 0 || absoluteHeight <= 0) {
            return;
        }
        drawRoundRect(canvas, 0, 0, absoluteWidth, absoluteHeight, cornerRadius, bgPaint);
        // With max or progress at zero, only the background is drawn.
        if (max <= 0 || progress <= 0) {
            return;
        }
        //进度百分比宽度
        float absoluteProgressWidth = ((float) progress / (float) max) * absoluteWidth;
        //不需要画进度
        if (absoluteProgressWidth <= 0) {
            return;
        }
        //创建修饰器
        LinearGradient linearGradient = new LinearGradient(0, 0, absoluteProgressWidth, 0, progressStartColor, progressEndColor, Shader.TileMode.CLAMP);
        progressPaint.setShader(linearGradient);
        //画进度
        if (absoluteProgressWidth < absoluteWidth) {
            // Example: progress 30, max 100 and width 200 give 60 px, and the gradient spans 0 to
            // 60 so the end color sits at the bar's right edge.
            drawRoundRect(canvas, 0, 0, absoluteProgressWidth, absoluteHeight, cornerRadius, progressPaint);
        } else {
            // Caps the bar at the view width when progress reaches max.
            drawRoundRect(canvas, 0, 0, absoluteWidth, absoluteHeight, cornerRadius, progressPaint);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        this.bgColor = color;
        // Before init has made bgPaint, only the field is stored, and init applies it later.
        if (bgPaint != null) {
            bgPaint.setColor(bgColor);
            invalidate();
        }
    }

    /**
     * 圆角半径
     */
    public void setCornerRadius(float cornerRadius) {
        // The argument is in dp and is scaled by density to pixels.
        this.cornerRadius = cornerRadius * density;
        invalidate();
    }

    public void setMax(int max) {
        // A negative max becomes 0, which makes onDraw skip the progress bar.
        this.max = max < 0 ? 0 : max;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamps to the range 0 to the current max, so max should be set first: with max 100, 150
        // becomes 100 and -5 becomes 0.
        this.progress = progress > max ? max : (progress < 0 ? 0 : progress);
        invalidate();
    }

    public void setProgressEndColor(int progressEndColor) {
        this.progressEndColor = progressEndColor;
        invalidate();
    }

    public void setProgressStartColor(int progressStartColor) {
        this.progressStartColor = progressStartColor;
        invalidate();
    }
}
