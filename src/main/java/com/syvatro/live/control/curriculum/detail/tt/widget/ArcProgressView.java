/*
 * Draws a round progress indicator: a filled background disc, a ring just inside the view's edge,
 * and a pie wedge that grows clockwise from the top. The constructor chain reads colors and ring
 * width once from XML attributes, and initAttrs builds the three paints from them. onDraw reuses
 * those paints on every frame. setProgress stores the fraction and invalidates so that the next
 * draw shows the new wedge.
 */
package com.syvatro.live.control.curriculum.detail.tt.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.syvatro.live.R;

public class ArcProgressView extends View {
    private Paint backgroundPaint;
    private Paint strokePaint;
    private Paint progressPaint;
    private int backgroundColor;
    private int arcColor;
    private int strokeColor;
    private float strokeWidth;
    private float progress;

    public ArcProgressView(Context context) {
        this(context, null);
    }

    public ArcProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    /**
     * Each styleable index is read into the field it is assigned to. The default color is a white
     * resource and the default width is 0. Without attrs, the colors keep Java's default of 0,
     * which Android draws as fully transparent.
     */
    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcProgressView);
            strokeWidth = a.getDimension(3, 0);
            strokeColor = a.getColor(2, ContextCompat.getColor(context, R.color.apv_white));
            arcColor = a.getColor(0, ContextCompat.getColor(context, R.color.apv_white));
            backgroundColor = a.getColor(1, ContextCompat.getColor(context, R.color.apv_white));
            a.recycle();

        }
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(arcColor);
        progressPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the width is used, so the height is ignored. Integer division drops the odd pixel:
        // a width of 101 gives a radius of 50.
        int radius = getWidth() / 2;
        canvas.drawCircle(radius, radius, radius, backgroundPaint);
        canvas.drawCircle(radius, radius, radius - strokeWidth / 2, strokePaint);
        // The rect is inset by strokeWidth on every side. With width 100 and strokeWidth 4, the
        // radius is 50 and the rect spans 4 to 96, so the wedge sits inside the ring.
        RectF rectF = new RectF(radius - (radius - strokeWidth), radius - (radius - strokeWidth), radius + (radius - strokeWidth), radius + (radius - strokeWidth));
        // The sweep starts at -90 degrees, which is 12 o'clock, and useCenter makes it a pie
        // slice. A progress of 0.25 sweeps 90 degrees to 3 o'clock.
        canvas.drawArc(rectF, -90, progress * 360, true, progressPaint);
    }

    /**
     * The value is a fraction of a full turn and is stored as given, without clamping.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

}
