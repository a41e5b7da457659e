/*
 * Shows an image fitted and centred in the view through an image matrix, and can animate a zoom
 * toward a target scale around a point. applyZoom computes the fit scale baseScale and a centring
 * translation. getScale divides the matrix's x scale by baseScale, so the fitted state reads 1.
 * AutoScaleRunnable multiplies the matrix by a fixed step each frame until it passes the target,
 * then snaps to the target exactly. Size changes and new drawables queue a ZoomRunnable with post,
 * and each touch goes first to a GestureDetector wrapping DoubleTapZoomListener.
 */
package com.synolor.framework.widget.imageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可双击缩放的图片：图片先按宽高居中适配，双击在放大和原始比例之间切换
 */
public class ClipImageView extends AppCompatImageView {

    /**
     * 双击放大到的倍数和缩回的倍数（相对适配后的比例）
     */
    float zoomInScale = 2.0f;
    float zoomOutScale = 1.0f;
    boolean isAutoScaling;

    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private final GestureDetector gestureDetector;
    private float baseScale = 1.0f;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With the matrix scale type the view draws through setImageMatrix, which applyZoom and
        // AutoScaleRunnable both set.
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new DoubleTapZoomListener(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted rather than run inline, so the work runs later from the UI thread's message
        // queue.
        post(new ZoomRunnable(this));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        post(new ZoomRunnable(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event first, and the base handling runs only when the detector
        // does not consume it.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * 居中适配：图片完整显示在控件内
     */
    void applyZoom() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // Example: a 2000x1000 image in a 1080x1920 view gives min(0.54, 1.92) = 0.54. It is drawn
        // at 1080x540 and moved down by (1920 - 540) / 2 = 690.
        baseScale = Math.min(getWidth() * 1f / dw, getHeight() * 1f / dh);
        matrix.reset();
        matrix.postScale(baseScale, baseScale);
        matrix.postTranslate((getWidth() - dw * baseScale) / 2f, (getHeight() - dh * baseScale) / 2f);
        setImageMatrix(matrix);
    }

    /**
     * 当前比例，相对适配后的比例
     */
    float getScale() {
        matrix.getValues(values);
        // Dividing by baseScale makes the fitted state read 1.0. Every scale this class applies is
        // uniform, so MSCALE_X alone is enough.
        return values[Matrix.MSCALE_X] / baseScale;
    }

    /**
     * 以(x, y)为中心逐帧缩放到目标比例
     */
    class AutoScaleRunnable implements Runnable {
        private final float targetScale;
        private final float x;
        private final float y;
        private final float step;

        AutoScaleRunnable(float targetScale, float x, float y) {
            this.targetScale = targetScale;
            this.x = x;
            this.y = y;
            // The step is fixed once, up if below the target and down otherwise. If the target
            // equals the current scale, the image shrinks for one frame and then snaps back.
            step = getScale() < targetScale ? 1.07f : 0.93f;
        }

        @Override
        public void run() {
            matrix.postScale(step, step, x, y);
            setImageMatrix(matrix);
            float scale = getScale();
            if ((step > 1f && scale < targetScale) || (step < 1f && scale > targetScale)) {
                // 16 ms is about one frame at 60 fps.
                postDelayed(this, 16);
            } else {
                // The last step overshoots. From 1.0 to 2.0 with step 1.07, eleven steps reach
                // about 2.105, and last = 2.0 / 2.105 rescales around (x, y) to exactly 2.0.
                float last = targetScale / scale;
                matrix.postScale(last, last, x, y);
                setImageMatrix(matrix);
                isAutoScaling = false;
            }
        }
    }
}
