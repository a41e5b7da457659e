/*
 * Draws a press ripple over a text view's normal content. A touch down records the point and sets
 * up per-frame steps. onDraw then tints the background and grows a circle from that point while
 * sliding its center toward the view's center, scheduling the next frame until the radius passes
 * half the diagonal. Releasing or cancelling multiplies the steps by five so the ripple finishes
 * quickly, and the click itself is delayed so the ripple shows first. The finished flag and the
 * step fields are shared between touch handling and drawing.
 */
package com.syvatro.live.common.widget;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class RippleTextView extends TextView {

    private final int rippleDuration = 150;
    private final int frameInterval = 10;
    private final Rect bounds = new Rect();
    /**
     * Set only after release, so a ripple that completes while the finger is still down leaves its
     * last frame on screen until something redraws.
     */
    private boolean invalidateOnFinish = false;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rippleX;
    private float rippleY;
    private float rippleStepX;
    private float rippleStepY;
    private float currentRadius;
    private float maxRadius;
    private float rippleStep;
    private boolean finished;
    /**
     * In pixels, and also the number of frames the ripple takes at its initial speed.
     */
    private float baseRadius;
    private int downX, downY;

    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRipple(context);
    }

    public RippleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRipple(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (finished) {
            super.onDraw(canvas);
        } else {
            canvas.drawColor(0x15000000);
            super.onDraw(canvas);
            // Zero before any ripple has been set up, or when the measured size is zero, so only
            // the tint is drawn.
            if (rippleStep == 0) {
                return;
            } else {
                currentRadius += rippleStep;
                rippleX += rippleStepX;
                rippleY += rippleStepY;
                // On finishing, one circle of full radius is drawn at the center to cover the
                // view. With invalidateOnFinish set, the extra redraw takes the finished branch
                // and removes the tint and circle.
                if (currentRadius > maxRadius) {
                    currentRadius = 0;
                    canvas.drawCircle(bounds.width() / 2, bounds.height() / 2, maxRadius, paint);
                    finished = true;
                    if (invalidateOnFinish) {
                        invalidate();
                    }
                } else {
                    canvas.drawCircle(rippleX, rippleY, currentRadius, paint);
                    ViewCompat.postInvalidateOnAnimation(this);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // setupRipple reads these bounds, so the ripple uses the size from the latest measure
        // pass.
        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                invalidateOnFinish = false;
                finished = false;
                int pointerIndex = MotionEventCompat.getActionIndex(event);
                int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);
                if (pointerId != -1) {
                    downX = (int) MotionEventCompat.getX(event, pointerIndex);
                    downY = (int) MotionEventCompat.getY(event, pointerIndex);
                    setupRipple();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The int casts drop fractions after the fivefold speed-up, so a per-frame move of
                // 0.1 px becomes 0 rather than 0.5 and the center stops sliding on that axis.
                rippleStep = (int) (rippleStep * 5);
                rippleStepX = (int) (rippleStepX * 5);
                rippleStepY = (int) (rippleStepY * 5);
                invalidateOnFinish = true;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // 延迟触发点击，让水波纹先播放
        postDelayed(new Runnable() {
            @Override
            public void run() {
                RippleTextView.super.performClick();
            }
        }, 600L);
        // Returns true at once, while listeners run 600 ms later from the view's message queue, so
        // the result does not reflect whether any listener handled the click.
        return true;
    }

    private void initRipple(Context context) {
        paint.setColor(0x25000000);
        baseRadius = 15;
        // 15 dp in pixels: at a density of 2 it becomes 30, so the ripple takes about 30 frames
        // before release.
        baseRadius = baseRadius * getResources().getDisplayMetrics().density;
        // Starting finished keeps the tint off until the first touch.
        finished = true;
    }

    private void setupRipple() {
        // Half the diagonal, with integer halves evaluated left to right: a 200 × 100 view gives
        // sqrt(100·200/2 + 50·100/2) = sqrt(12500) ≈ 111.8.
        maxRadius = (float) Math.sqrt(bounds.width() / 2 * bounds.width() / 2 + bounds.height() / 2 * bounds.height() / 2);
        // Per-frame growth sized so the radius reaches maxRadius after about baseRadius frames;
        // with baseRadius 30 the radius above grows about 3.73 px per frame.
        rippleStep = maxRadius / baseRadius;
        // Per-frame center shift that brings the circle from the touch point to the view center in
        // the same number of frames; a touch at (20, 10) in that view moves it by 80/30 ≈ 2.67 and
        // 40/30 ≈ 1.33 px per frame.
        rippleStepX = (bounds.width() / 2 - downX) / baseRadius;
        rippleStepY = ((bounds.height() / 2 - downY)) / baseRadius;
        rippleX = downX;
        rippleY = downY;
    }
}
