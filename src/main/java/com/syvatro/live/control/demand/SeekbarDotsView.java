/*
 * Draws white filled circles at given fractions of its width along its vertical centre. setDots
 * supplies the fractions and asks for a redraw, and onMeasure records the size that onDraw uses
 * for positions and radius.
 */
package com.syvatro.live.control.demand;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class SeekbarDotsView extends View {
    ArrayList<Float> dotRatios = new ArrayList<>();
    private Paint dotPaint;
    private int viewWidth;
    private int viewHeight;

    public SeekbarDotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekbarDotsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        dotPaint = new Paint(Paint.DITHER_FLAG);
        dotPaint.setAntiAlias(true);//抗锯齿
        dotPaint.setStrokeWidth(3);
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStyle(Paint.Style.FILL);
        int size = dotRatios.size();
        for (int i = 0; i < size; i++) {
            float centerX;
            float centerY;
            float radius;
            // Each ratio is a fraction of the measured width, and the radius is half the height.
            // Example: width 600, height 10 and ratio 0.25 give a dot of radius 5 at x 150. The
            // height is halved with integer division, so a height of 9 gives 4.
            centerX = viewWidth * dotRatios.get(i);
            centerY = viewHeight / 2;
            radius = viewHeight / 2;
            canvas.drawCircle(centerX, centerY, radius, dotPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }


    /**
     * A null list keeps the current dots. Otherwise the caller's list object itself is kept, so
     * later changes to it show on the next redraw.
     */
    public void setDots(ArrayList<Float> dotRatios) {
        if (dotRatios != null) {
            this.dotRatios = dotRatios;
        }
        invalidate();
    }
}
