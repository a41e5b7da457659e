/*
 * Draws an endless circular spinner whose arc rotates while it alternately grows and shrinks, with
 * extra states that draw a check mark or a cross inside a full ring. Two infinite ObjectAnimators
 * drive the spinner through property wrappers. One moves globalAngle toward 360 over 1.5 s and the
 * other moves sweepAngle toward 300 over 1 s, and each setter invalidates so draw() repaints with
 * the new values. On every sweep repeat, RepeatListener calls toggleDirection, which flips between
 * the growing and shrinking phase and, on each return to growing, moves to the next color pair and
 * shifts the base angle. Attaching, detaching and visibility changes start or stop the two
 * animators, and the running flag makes repeated start or stop calls do nothing.
 */
package com.syvatro.live.common.widget.circle;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syvatro.live.R;

public class CircleProgress extends View implements View.OnClickListener {

    private static final Interpolator linearInterpolator = new LinearInterpolator();
    private static final Interpolator accelerateInterpolator = new AccelerateDecelerateInterpolator();

    /**
     * Per instance, so each constructor sets the tick size of its own spinner.
     */
    private int tickWidth = 20;
    private int tickHeight = 10;

    /**
     * Arc rectangle in the top-left min(w, h) square, set in onSizeChanged; until the first layout
     * it stays all zeros.
     */
    private final RectF bounds = new RectF();

    private Paint paint;

    /**
     * True while the arc grows forward from its start, false while its tail chases the head; see
     * drawSpinner.
     */
    private boolean clockwise = true;
    /**
     * One of the STATE_ constants, and it selects what draw() paints.
     */
    private int state = STATE_PROGRESS;
    /**
     * Multiplies the tick triangle's size; at 1 the tick is tickWidth by tickHeight.
     */
    private float scale = 1f;
    private float lineScale = 2.5f;

    private Property<CircleProgress, Float> angleProperty = new GlobalAngleProperty(CircleProgress.this, Float.class, "angle");
    private Property<CircleProgress, Float> sweepProperty = new SweepAngleProperty(CircleProgress.this, Float.class, "arc");

    private float strokeWidth;
    /**
     * Spinner palette: colorIndex and nextColorIndex stay one apart and wrap modulo its length,
     * and the check and cross use colors[0] and colors[3].
     */
    private int[] colors;
    private int colorIndex;
    private int nextColorIndex;
    private float globalAngle;
    /**
     * Subtracted from globalAngle when drawing, and raised by 60 (mod 360) at the start of each
     * growing phase.
     */
    private float baseAngle;
    /**
     * Current arc growth from the sweep animator, running from 0 up to 300 in each cycle.
     */
    private float sweepAngle;

    private ObjectAnimator rotateAnimator;
    private ObjectAnimator sweepAnimator;

    private boolean running;

    /**
     * Package-private because AlphaUpdateListener sets its alpha.
     */
    Paint ringPaint;
    private Paint strokePaint;

    private Path tickPath;
    private Path checkPath;
    private Path crossPath;

    private boolean showTicks;

    /**
     * Distance from the bounds center to the point where the tick is drawn, before the canvas is
     * rotated.
     */
    private float radius;

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Used to turn the default 3 dp stroke into pixels.
        float density = context.getResources().getDisplayMetrics().density;

        // attribute 0: stroke width, attribute 1: show ticks
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress, defStyleAttr, 0);
        // For example, the default at density 3 is 9 px.
        strokeWidth = a.getDimension(0, 3 * density);
        showTicks = a.getBoolean(1, false);
        a.recycle();

        // Replaces the field defaults: the tick is twice the stroke wide and one stroke tall, so a
        // 9 px stroke gives 18 by 9.
        tickWidth = (int)(strokeWidth * 2);
        tickHeight = (int) strokeWidth;

        colors = new int[] {Color.RED, Color.BLUE, Color.GREEN, Color.GRAY};
        // Starting at 0 and 1 makes the first arc blend from red toward blue.
        colorIndex = 0;
        nextColorIndex = 1;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(colors[colorIndex]);

        // The copies share style, cap and width, so later alpha or color changes on ringPaint
        // leave the spinner paint untouched.
        ringPaint = new Paint(paint);
        strokePaint = new Paint(paint);

        checkPath = new Path();
        crossPath = new Path();

        initAnimators();
    }

    private void initAnimators() {
        // With a single value, the rotation runs linearly from the angle read at start up to 360
        // in 1.5 s and restarts forever.
        rotateAnimator = ObjectAnimator.ofFloat(this, angleProperty, 360f);
        rotateAnimator.setInterpolator(linearInterpolator);
        rotateAnimator.setDuration(1500);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // The sweep eases to 300 each second. Because its repeat callback flips direction, one
        // grow-and-shrink of the arc spans two repeats, or 2 s.
        sweepAnimator = ObjectAnimator.ofFloat(this, sweepProperty, 300f);
        sweepAnimator.setInterpolator(accelerateInterpolator);
        sweepAnimator.setDuration(1000);
        sweepAnimator.setRepeatMode(ValueAnimator.RESTART);
        sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
        sweepAnimator.addListener(new RepeatListener(CircleProgress.this));

        // Fades the ring paint in from 0 to 255 over 100 ms and, through AlphaUpdateListener,
        // drives fraction from 0 to 1.
        alphaAnimator = ValueAnimator.ofInt(0, 255);
        alphaAnimator.setInterpolator(linearInterpolator);
        alphaAnimator.setDuration(100);
        alphaAnimator.addUpdateListener(new AlphaUpdateListener(CircleProgress.this));
    }

    private void startAnimations() {
        if (isRunning()) return;

        running = true;
        // Resets to the progress state, so a check or cross turns back into a spinner whenever the
        // animators start.
        state = STATE_PROGRESS;
        rotateAnimator.start();
        sweepAnimator.start();

        setOnClickListener(CircleProgress.this);
        invalidate();
    }

    private void stopAnimations() {
        if (!isRunning()) return;

        running = false;
        // Cancelling leaves globalAngle and sweepAngle at their last values, so a restart resumes
        // the arc from there.
        rotateAnimator.cancel();
        sweepAnimator.cancel();

        invalidate();
    }

    private boolean isRunning() {
        return running;
    }

    @Override
    protected void onAttachedToWindow() {
        // Spinning resumes on attach only in the progress state, so a check or cross stays still.
        if (state == STATE_PROGRESS) startAnimations();
        super.onAttachedToWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // INVISIBLE and GONE, including those arriving from an ancestor, stop the animators, so a
        // hidden spinner does no work.
        if (visibility == VISIBLE) startAnimations();
        else
            stopAnimations();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimations();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The smaller side keeps the circle round, but the square is anchored at the top-left and
        // is not centered.
        int size = Math.min(w, h);

        // The inset is twice the stroke plus 0.5 px. For w = h = 100 and a 9 px stroke, the bounds
        // run from 18.5 to 81.5.
        bounds.left = strokeWidth * 2 + 0.5f;
        bounds.right = size - strokeWidth * 2 - 0.5f;
        bounds.top = strokeWidth * 2 + 0.5f;
        bounds.bottom = size - strokeWidth * 2 - 0.5f;

        // Half the bounds side minus one stroke; in that example this is 31.5 - 9 = 22.5.
        radius = Math.min(bounds.centerX() - bounds.left, bounds.centerY() - bounds.top) - strokeWidth;
    }

    @Override
    public void draw(Canvas canvas) {
        // Overriding draw rather than onDraw paints the state on top of the background and the
        // content drawn by super.
        super.draw(canvas);
        switch (state) {
            case STATE_PROGRESS:
                drawSpinner(canvas);
                break;
            case STATE_CHECKMARK:
                drawCheck(canvas);
                break;
            case STATE_CROSS:
                drawCross(canvas);
                break;
        }
    }

    private void drawSpinner(Canvas canvas) {
        float startAngle = globalAngle - baseAngle;
        float sweepAngle = this.sweepAngle;
        // In the growing phase the color blends by sweep/300, so a sweep of 150 sits halfway
        // between the two colors. Adding 30 keeps at least a 30 degree arc visible.
        if (clockwise) {
            float fraction = sweepAngle / 300f;
            paint.setColor(blendColor(colors[colorIndex], colors[nextColorIndex], fraction));
            sweepAngle += 30;
        } else {
            // In the shrinking phase the start moves to the old head and the length goes from 330
            // (sweep 0) down to 30 (sweep 300), so the tail catches up. The paint keeps the color
            // it was last given.
            startAngle += sweepAngle;
            sweepAngle = 360f - sweepAngle - 30;
        }
        canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);

        if (showTicks)
            drawTick(canvas, startAngle, sweepAngle);
    }

    /* Reveal progress of the check mark and the cross, driven by alphaAnimator */
    float fraction;

    private ValueAnimator alphaAnimator;

    public float getCurrentGlobalAngle() {
        return globalAngle;
    }

    public float getCurrentSweepAngle() {
        return sweepAngle;
    }

    /**
     * Called once per sweep repeat, so the colors and base angle advance only on every second
     * call, when growing begins again.
     */
    final void toggleDirection() {
        clockwise = !clockwise;
        if (clockwise) {
            // The pre-increment followed by modulo wraps 3 back to 0 with four colors.
            colorIndex = ++colorIndex % colors.length;
            nextColorIndex = ++nextColorIndex % colors.length;
            // A shrinking arc ends at start + 300, which equals start - 60 mod 360, so adding 60
            // here makes the next growing arc begin where the last one ended.
            baseAngle = (baseAngle + 60f) % 360f;
        }
    }

    /**
     * Called by the rotate animator on each frame, and invalidate schedules the repaint.
     */
    public void setCurrentGlobalAngle(float globalAngle) {
        this.globalAngle = globalAngle;
        invalidate();
    }

    public void setCurrentSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    private void drawCheck(Canvas canvas) {
        checkPath.reset();
        // Each point is scaled from the center by fraction: at 0 the check collapses to the center
        // point, and at 1 it runs from a quarter width left of center to a quarter width right.
        checkPath.moveTo(bounds.centerX() - bounds.width() * 0.25f * fraction, bounds.centerY());
        checkPath.lineTo(bounds.centerX() - bounds.width() * 0.1f * fraction, bounds.centerY() + bounds.height() * 0.18f * fraction);
        checkPath.lineTo(bounds.centerX() + bounds.width() * 0.25f * fraction, bounds.centerY() - bounds.height() * 0.20f * fraction);
        ringPaint.setColor(colors[0]);
        canvas.drawPath(checkPath, ringPaint);
        canvas.drawArc(bounds, 0f, 360f, false, ringPaint);
    }

    /* Unsuccessful animation (a cross) */
    private void drawCross(Canvas canvas) {
        crossPath.reset();
        crossPath.moveTo(bounds.centerX() + bounds.width() * 0.2f * fraction, bounds.centerY() - bounds.height() * 0.2f * fraction);
        crossPath.lineTo(bounds.centerX() - bounds.width() * 0.2f * fraction, bounds.centerY() + bounds.height() * 0.2f * fraction);
        // The second moveTo starts a separate subpath, so the two diagonals, each reaching 0.2 of
        // the side times fraction from the center, form an X.
        crossPath.moveTo(bounds.centerX() - bounds.width() * 0.2f * fraction, bounds.centerY() - bounds.height() * 0.2f * fraction);
        crossPath.lineTo(bounds.centerX() + bounds.width() * 0.2f * fraction, bounds.centerY() + bounds.height() * 0.2f * fraction);
        ringPaint.setColor(colors[3]);
        canvas.drawPath(crossPath, ringPaint);
        canvas.drawArc(bounds, 0f, 360f, false, ringPaint);
    }

    private static final int STATE_PROGRESS = 1;
    private static final int STATE_CHECKMARK = 2;
    private static final int STATE_CROSS = 3;

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // A tap restarts the spinner only from the cross state; any other state ignores it.
        if (state == STATE_CROSS) {
            startAnimations();
        }
    }

    public void drawTick(Canvas canvas, float startAngle, float sweepAngle) {
        // The path is created once with the even-odd fill type and reset on each later call.
        if (null == tickPath) {
            tickPath = new Path();
            tickPath.setFillType(Path.FillType.EVEN_ODD);
        } else {
            tickPath.reset();
        }

        // The triangle is built at angle 0, one radius to the right of the center.
        float dx = radius + bounds.centerX();
        float dy = bounds.centerY();

        tickPath.moveTo(0, 0);
        tickPath.lineTo(tickWidth * scale, 0);
        tickPath.lineTo(tickWidth * scale / 2, tickHeight * scale);
        tickPath.offset(dx, dy);
        tickPath.close();

        // Rotating about the center by the arc's end angle carries the tick to the end of the arc.
        canvas.rotate(startAngle + sweepAngle, bounds.centerX(), bounds.centerY());
        canvas.drawPoint(dx, dy, paint);
        canvas.drawPath(tickPath, paint);
    }

    /**
     * Returns a blend of two ARGB colors.
     *
     * @param from     start color
     * @param to       end color
     * @param fraction value between 0 and 1
     * @return A blended ARGB color.
     */
    private static int blendColor(int from, int to, float fraction) {
        // This is a linear mix of each channel. Input alpha is ignored and the result is fully
        // opaque. For example, red to blue at 0.5 gives r = 127.5 and b = 127.5, both truncated to
        // 127.
        float a = 1f - fraction;
        float r = ((from & 0x00FF0000) >> 16) * a + ((to & 0x00FF0000) >> 16) * fraction;
        float g = ((from & 0x0000FF00) >> 8) * a + ((to & 0x0000FF00) >> 8) * fraction;
        float b = (from & 0x000000FF) * a + (to & 0x000000FF) * fraction;
        return Color.argb(255, (int) r, (int) g, (int) b);
    }

}
