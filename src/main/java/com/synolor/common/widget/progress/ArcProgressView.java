/*
 * Draws a circular progress indicator: a filled background disc, a ring on its edge and a pie
 * wedge inside the ring whose sweep follows progress. init reads colours and ring width from XML
 * attributes and builds the three paints, and setProgress stores the fraction and invalidates so
 * that onDraw repaints.
 */
package com.synolor.common.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.synolor.common.R;

public class ArcProgressView extends View {
    public Paint bgPaint;
    public Paint strokePaint;
    public Paint arcPaint;
    public float progress;
    public float strokeWidth;
    public int strokeColor;
    public int arcColor;
    public int bgColor;

    public ArcProgressView(Context context) {
        this(context, null);
    }

    public ArcProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ArcProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    /**
     * When an attribute is absent, ring width stays 0 and colours stay transparent, so nothing
     * shows until the fields and paints are changed.
     */
    public final void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcProgressView);
            strokeWidth = typedArray.getDimension(R.styleable.ArcProgressView_stoke_width, 0);
            strokeColor = typedArray.getColor(R.styleable.ArcProgressView_stoke_color, ContextCompat.getColor(context, R.color.transparent));
            arcColor = typedArray.getColor(R.styleable.ArcProgressView_arc_color, ContextCompat.getColor(context, R.color.transparent));
            bgColor = typedArray.getColor(R.styleable.ArcProgressView_bg_color, ContextCompat.getColor(context, R.color.transparent));
            typedArray.recycle();
        }
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgColor);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);


        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setColor(arcColor);
        arcPaint.setAntiAlias(true);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the width serves as centre x, centre y and outer radius, so the drawing fills a
        // square as wide as the view.
        int w = getWidth() / 2;
        canvas.drawCircle(w, w, w, bgPaint);
        // With width 200 and stroke 10, the ring is centred on radius 95 and covers radii 90 to
        // 100, which keeps it inside the disc. The wedge radius below is 90, so the wedge meets
        // the ring's inner edge.
        canvas.drawCircle(w, w, w - strokeWidth / 2, strokePaint);
        float mRadius = w - strokeWidth;
        // The wedge starts at twelve o'clock and sweeps clockwise, so progress 0.25 fills a
        // quarter of the circle, up to three o'clock.
        canvas.drawArc(new RectF(w - mRadius, w - mRadius, w + mRadius, w + mRadius), -90, progress * 360, true, arcPaint);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
