/*
 * Clips drawing to rounded corners and zooms the video with a pinch by setting a scale matrix on
 * the underlying TextureView. A ScaleGestureDetector must deliver the listener callbacks;
 * onScaleBegin records its starting factor, and onScale adds only the change since the previous
 * event. isScaleStatus and resetScale read and reset that accumulated factor.
 */
package com.tencent.liteav.demo.superplayer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.TextureView;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXCloudVideoViewXh extends TXCloudVideoView implements ScaleGestureDetector.OnScaleGestureListener {

    public TXCloudVideoViewXh(Context context) {
        super(context);
    }

    public TXCloudVideoViewXh(SurfaceView surfaceView) {
        super(surfaceView);
    }

    public TXCloudVideoViewXh(Context context, AttributeSet set) {
        super(context, set);
    }

    private boolean isDispatchDraw = true;

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (isDispatchDraw) {
            Path path = new Path();
            // 圆角尺寸
            int radius = 20;
            // The clip uses the measured size with a 20-pixel radius, and it is applied before the
            // children draw, so the video inherits the rounded corners.
            RectF rectF = new RectF(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
            path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.dispatchDraw(canvas);
    }

    // 播放视频缩放相关
    private static final float mMinScale = 1.0f;
    private static final float mMaxScale = 3.0f;
    /**
     * mScaleFactor starts at 0 until the first onScale or resetScale, which is why isScaleStatus
     * treats 0 as unscaled.
     */
    private float mScaleFactor, mLastScaleFactor;
    private final Matrix mMatrix = new Matrix();

    /**
     * The upper bound is always mMaxScale: 0.8 gives minScale, 2.0 stays 2.0, and 3.5 becomes 3.0.
     */
    public static float clampScale(float scale, float minScale) {
        if (scale < minScale)
            return minScale; // don't scale smaller than this
        else
            return Math.min(scale, mMaxScale);
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleDetector) {
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        mLastScaleFactor = detector.getScaleFactor();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // 每次缩放系数增量，正数放大，负数缩小
        float delta = detector.getScaleFactor() - mLastScaleFactor;
        mLastScaleFactor = detector.getScaleFactor();
        // From a factor of 1.0, a detector move from 1.0 to 1.2 gives a delta of 0.2 and a new
        // factor of 1.2. On the first gesture, 0 plus a small delta clamps up to 1.
        mScaleFactor = clampScale(mScaleFactor + delta, mMinScale);
        mMatrix.setScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());
        TextureView textureView = getVideoView();
        if (null != textureView) {
            textureView.setTransform(mMatrix);
        }
        // Returning false leaves the detector measuring from the gesture start, so the delta
        // against mLastScaleFactor is needed.
        return false;
    }

    /**
     * 是否缩放状态
     */
    public boolean isScaleStatus() {
        return mScaleFactor != 0 && mScaleFactor != 1;
    }

    public void resetScale() {
        if (mScaleFactor != 1) {
            mScaleFactor = 1;
            // The reset pivots at the view centre, and a scale of 1 undoes the zoom.
            mMatrix.setScale(mScaleFactor, mScaleFactor, getWidth() / 2f, getHeight() / 2f);
            TextureView textureView = getVideoView();
            if (null != textureView) {
                textureView.setTransform(mMatrix);
            }
        }
    }

    public void setDispatchDraw(boolean dispatchDraw) {
        isDispatchDraw = dispatchDraw;
    }
}
