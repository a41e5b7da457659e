/*
 * Draws text at a weight between regular and bold by filling and stroking each glyph, with the
 * stroke scaled to the text size before the normal text draw runs.
 */
package com.syvatro.live.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 中粗文字：系统字体没有中粗字重，用细描边加粗，介于常规与粗体之间
 */
public class MediumTextView extends AppCompatTextView {

    /**
     * 描边宽度与字号之比
     */
    private static final float STROKE_RATIO = 0.025f;

    public MediumTextView(Context context) {
        super(context);
    }

    public MediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Set on every draw, so the stroke follows later text size changes.
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // getTextSize() is in pixels, so 40px text gets a 1px stroke (40 × 0.025).
        paint.setStrokeWidth(getTextSize() * STROKE_RATIO);
        super.onDraw(canvas);
    }
}
