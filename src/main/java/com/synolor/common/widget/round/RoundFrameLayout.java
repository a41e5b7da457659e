/*
 * Clips every child's drawing to a rounded rectangle that fills the view. onSizeChanged rebuilds
 * the shared path whenever the size changes, and dispatchDraw applies it as a clip just before the
 * children are drawn.
 */
package com.synolor.common.widget.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 圆角的FrameLayout
 */
public class RoundFrameLayout extends FrameLayout {
    /**
     * 裁剪图形的形状（圆角矩形）
     */
    private Path path;
    /**
     * 要处理的内容部分矩形区域
     */
    private RectF rect;


    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaths();
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaths();
    }

    /**
     * Both constructors call this, so path and rect exist before the first size change or draw.
     */
    private void initPaths() {
        path = new Path();
        rect = new RectF();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Saving first lets restore drop the clip again, so anything drawn after dispatchDraw
        // returns is not cut to the corners.
        canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        rect.set(0, 0, w, h);
        // The corner radius is a fixed 4 pixels on both axes and is not scaled by screen density.
        path.addRoundRect(rect, 4, 4, Path.Direction.CW);
    }
}
