/*
 * Plays a one-shot clearing animation: a pie sweeps around a filled disc for 1.5 s, then a check
 * mark fades in and out for 1.5 s, and the view hides itself. startAnimation cancels any running
 * animators, hides the view and starts the progress animator. StartListener then shows the view,
 * reports onStart, and starts the fade animator when progress ends. FadeUpdateListener feeds
 * alphaFraction and the check paint's alpha on each frame, and EndListener hides the view and
 * reports onEnd. The package-private fields fadeAnimator, checkPaint, alphaFraction and
 * animListener are the state shared with those listeners.
 */
package com.syvatro.live.common.widget.circle;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class ClearCacheView extends View {

    private static final Interpolator progressInterpolator = new LinearInterpolator();
    private static final Interpolator fadeInterpolator = new LinearInterpolator();

    private int viewWidth;
    private int viewHeight;
    /**
     * Color of clearPaint, used both for the finished disc and for the inner disc during progress.
     */
    private int fillColor = 0xFFFBD402;
    private int ringColor = Color.WHITE;
    private int arcColor = Color.WHITE;
    private float progress;
    private float radius;
    /**
     * Given in dp and multiplied by the density in the constructor.
     */
    private float strokeWidth = 3f;

    private final RectF bounds = new RectF();

    /**
     * SRC_OUT keeps the source only where the layer is still empty and clears what lies under it.
     * Inside the inner disc, fillColor therefore shows only where the pie has not reached yet.
     */
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);

    private PaintFlagsDrawFilter drawFilter;
    private Paint clearPaint;
    private Paint arcPaint;

    private Property<ClearCacheView, Float> progressProperty = new ProgressProperty(ClearCacheView.this, Float.class, "progress");

    private ObjectAnimator progressAnimator;
    ValueAnimator fadeAnimator;

    Paint checkPaint;
    private Path checkPath;
    float alphaFraction;

    public ClearCacheView(Context context) {
        this(context, null);
    }

    public ClearCacheView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearCacheView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        strokeWidth *= context.getResources().getDisplayMetrics().density;

        drawFilter = new PaintFlagsDrawFilter(Paint.ANTI_ALIAS_FLAG, Paint.DITHER_FLAG);

        clearPaint = new Paint();
        clearPaint.setXfermode(xfermode);
        clearPaint.setAntiAlias(true);
        clearPaint.setColor(fillColor);
        clearPaint.setStyle(Paint.Style.FILL);

        checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        checkPaint.setStyle(Paint.Style.STROKE);
        checkPaint.setStrokeCap(Paint.Cap.ROUND);
        checkPaint.setStrokeWidth(strokeWidth);
        checkPaint.setColor(ringColor);
        checkPath = new Path();

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(arcColor);

        initAnimators();
        setBackgroundColor(Color.TRANSPARENT);
    }

    private void initAnimators() {
        // Moves the pie fraction from 0 to 1 linearly over 1.5 s, once.
        progressAnimator = ObjectAnimator.ofFloat(ClearCacheView.this, progressProperty, 0f, 1f);
        progressAnimator.setInterpolator(progressInterpolator);
        progressAnimator.setDuration(1500);
        progressAnimator.setRepeatCount(0);
        progressAnimator.addListener(new StartListener(ClearCacheView.this));

        // The four keyframes split 1.5 s into three 0.5 s steps: alpha rises to 255 by 0.5 s,
        // holds until 1.0 s, and falls to 0 by 1.5 s.
        fadeAnimator = ValueAnimator.ofInt(0, 255, 255, 0);
        fadeAnimator.setInterpolator(fadeInterpolator);
        fadeAnimator.setDuration(1500);
        fadeAnimator.setRepeatCount(0);
        fadeAnimator.addUpdateListener(new FadeUpdateListener(ClearCacheView.this));
        fadeAnimator.addListener(new EndListener(ClearCacheView.this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        int size = Math.min(w, h);

        // Centers a square of side min(w, h). For a 200 x 100 view the bounds are 50..150 by
        // 0..100 and the radius is 50.
        bounds.left = (viewWidth - size) / 2.0f;
        bounds.right = viewWidth - (viewWidth - size) / 2.0f;
        bounds.top = (viewHeight - size) / 2.0f;
        bounds.bottom = viewHeight - (viewHeight - size) / 2.0f;

        radius = Math.min(bounds.right - bounds.left, bounds.bottom - bounds.top) / 2f;
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.setDrawFilter(drawFilter);

        canvas.drawColor(Color.TRANSPARENT);
        // The offscreen layer makes SRC_OUT clear only this view's own pie, not whatever lies
        // behind the view. Restoring the layer composites it.
        final int layer = canvas.saveLayer(0, 0, viewWidth,
                viewHeight, null,
                Canvas.MATRIX_SAVE_FLAG |
                        Canvas.CLIP_SAVE_FLAG |
                        Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                        Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                        Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        // Reached once the progress animator lands on its end value of 1. The disc is then drawn
        // plainly and the fading check is drawn on top.
        if (progress == 1f) {
            // clearPaint is shared by both branches, so each branch sets its own transfer mode.
            clearPaint.setXfermode(null);
            canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, radius, clearPaint);
            drawCheck(canvas);
        } else {
            clearPaint.setXfermode(xfermode);
            // Converts the fraction to degrees swept clockwise from 12 o'clock (-90); for example,
            // 0.25 gives a 90 degree pie.
            float realProgress = progress * 360.0f;
            canvas.drawArc(bounds, -90.0f, realProgress, true, arcPaint);
            // radius - 1 leaves a 1 px rim of the pie showing outside the inner disc.
            canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, radius - 1, clearPaint);
        }
        canvas.restoreToCount(layer);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }


    public void startAnimation() {
        // Hides the view first; StartListener makes it visible again when progress starts.
        resetAnimations();
        progressAnimator.start();
    }

    /**
     * 动画状态监听接口
     */
    public interface OnAnimListener {
        /**
         * onStart fires when the pie begins, and onEnd fires after the fade finishes and the view
         * is hidden.
         */
        void onStart();

        void onEnd();
    }

    /**
     * May be null; both listeners check it before calling it.
     */
    OnAnimListener animListener;

    /**
     * 设置动画状态监听
     *
     * @param listener OnAnimListener
     */
    public void setOnAnimListener(OnAnimListener listener) {
        this.animListener = listener;
    }

    public boolean isAnimating() {
        // Covers both phases, the pie and the check fade.
        return progressAnimator.isRunning() || fadeAnimator.isRunning();
    }

    private void resetAnimations() {
        if (progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        if (fadeAnimator.isRunning()) {
            fadeAnimator.cancel();
        }

        setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this, View.GONE);
    }

    private void drawCheck(Canvas canvas) {
        checkPath.reset();
        // Uses the same geometry as CircleProgress's check, scaled by alphaFraction, so the check
        // grows as it fades in and shrinks as it fades out.
        checkPath.moveTo(bounds.centerX() - bounds.width() * 0.25f * alphaFraction, bounds.centerY());
        checkPath.lineTo(bounds.centerX() - bounds.width() * 0.1f * alphaFraction, bounds.centerY() + bounds.height() * 0.18f * alphaFraction);
        checkPath.lineTo(bounds.centerX() + bounds.width() * 0.25f * alphaFraction, bounds.centerY() - bounds.height() * 0.20f * alphaFraction);
        canvas.drawPath(checkPath, checkPaint);
    }
}
