/*
 * Shrinks the text view to 80% while a touch is down and grows it back to full size on release or
 * cancel, each over 250 ms. The scale field holds the last applied value, so each new animator
 * starts from wherever the other one stopped. Each branch cancels the opposite animator first, so
 * the two never run at once.
 */
package com.syvatro.live.control.curriculum.detail.tt.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class TouchScaleTextView extends AppCompatTextView {

    /**
     * Holds the current scale on both axes, rewritten on every animation frame; 1 means full size.
     */
    private float scale = 1;
    private ValueAnimator scaleDownAnimator, scaleUpAnimator;

    public TouchScaleTextView(Context context) {
        super(context);
    }

    public TouchScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancelling first keeps the grow animation from also writing scaleX and scaleY
                // while this one runs.
                if (scaleUpAnimator != null && scaleUpAnimator.isRunning()) {
                    scaleUpAnimator.cancel();
                }

                // The animation starts from the current scale. If a press lands while the view is
                // growing back at 0.9, the shrink runs from 0.9 to 0.8 and still takes the full
                // 250 ms.
                scaleDownAnimator = ValueAnimator.ofFloat(scale, 0.8f);
                scaleDownAnimator.setDuration(250);
                scaleDownAnimator.addUpdateListener(animation -> {
                    float f = (float) animation.getAnimatedValue();
                    scale = f;
                    setScaleX(scale);
                    setScaleY(scale);
                });
                scaleDownAnimator.start();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (scaleDownAnimator != null && scaleDownAnimator.isRunning()) {
                    scaleDownAnimator.cancel();
                }

                // Cancel is handled like up, so an interrupted gesture also restores full size.
                scaleUpAnimator = ValueAnimator.ofFloat(scale, 1);
                scaleUpAnimator.setDuration(250);
                scaleUpAnimator.addUpdateListener(animation -> {
                    float f = (float) animation.getAnimatedValue();
                    scale = f;
                    setScaleX(scale);
                    setScaleY(scale);
                });
                scaleUpAnimator.start();
                break;
            default:
                break;
        }

        return false;
    }
}
