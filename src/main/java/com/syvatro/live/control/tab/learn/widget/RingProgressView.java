/*
 * Draws a filled circle inside a grey ring, a green arc that starts at the top and shows progress,
 * and a percentage text at the center. Two XML dimensions set the geometry: the inner padding,
 * which is the fill radius, and the stroke width. The ring's center line sits at padding plus half
 * the stroke. onSizeChanged moves the center to the middle of the view. setProgress triggers a
 * redraw but setMaxProgress does not.
 */
package com.syvatro.live.control.tab.learn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.syvatro.live.R;

public class RingProgressView extends View {

    private Paint fillPaint;
    private Paint ringPaint;
    private Paint progressPaint;
    private Paint textPaint;

    // 圆中心坐标
    private int centerX = 300;
    /**
     * These defaults of 300 apply only until the first onSizeChanged replaces them.
     */
    private int centerY = 300;

    private float radius;           // 半径(圆环的半径)
    /**
     * Overwritten in initAttributes, where a missing attribute gives 0, not 40.
     */
    private float strokeWidth = 40; // 圆环宽度
    private int maxProgress = 100;  // 最大进度
    private int progress = 0;       // 当前进度
    private float textSize;

    private int fillColor = 0xffffffff;         //填充颜色
    private int ringColor = Color.parseColor("#EBEBEB");        //圆环颜色
    private int progressColor = Color.parseColor("#13CE71");    //圆环进度的颜色
    private int textColor = Color.parseColor("#5C5F6B");        //字体颜色

    private int ringPadding;


    public RingProgressView(Context context) {
        this(context,null);
    }

    public RingProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Computed before initAttributes because textPaint takes this size when it is created
        // there.
        textSize = sp2px(context, 8);

        initAttributes(context,attrs);
    }
    /**
     * Rounds to the nearest pixel. For example, 8sp at a scaledDensity of 2.75 gives 22.0 + 0.5 =
     * 22.5, which truncates to 22.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


    private void initAttributes(Context context,AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.RingProgressView);

        // Index 0 is the padding (fill radius) and index 1 the stroke width, each defaulting to 0.
        // With both at 0 the radius is 0.
        ringPadding = (int) typedArray.getDimension(0,0);
        strokeWidth = typedArray.getDimension(1,0);
        typedArray.recycle();
        // The stroke is centered on the radius. For example, a padding of 20 and a stroke of 8
        // give a radius of 24, so the ring spans 20 to 28 and begins right at the fill circle's
        // edge.
        radius = ringPadding + strokeWidth/2;      //内圆半径 + 圆环宽度的一半
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
        //圆环
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setDither(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(ringColor);
        ringPaint.setStrokeWidth(strokeWidth);
        //圆环进度条
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);    //设置进度条粗度
        //文字
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The fill circle's radius is ringPadding, so it fills the ring's inner edge.
        canvas.drawCircle(centerX,centerY,ringPadding,fillPaint);

        RectF ovalOuter = new RectF();
        ovalOuter.left = centerX - radius;
        ovalOuter.top = centerY - radius;
        ovalOuter.right = centerX + radius;
        ovalOuter.bottom = centerY + radius;
        // The full 360 degree grey track is drawn first, so the progress arc paints over it.
        canvas.drawArc(ovalOuter, 0, 360, false, ringPaint);  //画圆环
        if(progress > 0){
            // -90 degrees is the top of the circle. The float cast keeps the fraction, so 25 of
            // 100 sweeps 90 degrees.
            canvas.drawArc(ovalOuter, -90, ((float) progress / maxProgress) * 360, false, progressPaint);
            // Integer math truncates. 1 of 3 gives 100 / 3 = 33, shown as "33%".
            String text = progress*100/maxProgress + "%";
            Rect rect = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), rect);
            int textWidth = rect.width();
            int textHeight = rect.height();
            // Center alignment handles the horizontal position. Moving the baseline down by half
            // the text's bounds height roughly centers it vertically.
            canvas.drawText(text, centerX, centerY + (textHeight / 2), textPaint);//写字
        }else{
            // A progress of zero or below draws no arc and always shows "0%".
            Rect rect = new Rect();
            textPaint.getTextBounds("0%", 0, "0%".length(), rect);
            int textWidth = rect.width();
            int textHeight = rect.height();
            canvas.drawText("0%", centerX, centerY + (textHeight / 2), textPaint);//写字
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The center is half the view's measured width and height, so the ring stays centered
        // whatever size layout gives the view.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * No redraw is requested. The new maximum shows on the next draw, such as the one after
     * setProgress.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * postInvalidate can be called from any thread, and the redraw then runs on the UI thread.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }
}
