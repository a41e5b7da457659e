/*
 * Draws text in a bold typeface with a stroke around each glyph, making it heavier than bold
 * alone. The constructors set the bold style. onDraw switches the view's own paint to
 * fill-and-stroke, with a stroke width proportional to the text size, before TextView draws.
 */
package com.syvatro.live.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 特粗文字：粗体再加描边，比粗体更粗
 */
public class HeavyTextView extends AppCompatTextView {

    /**
     * 描边宽度与字号之比
     */
    private static final float STROKE_RATIO = 0.04f;

    public HeavyTextView(Context context) {
        super(context);
        setTypeface(getTypeface(), Typeface.BOLD);
    }

    public HeavyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeface(), Typeface.BOLD);
    }

    public HeavyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(getTypeface(), Typeface.BOLD);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Set on every draw, so the stroke follows later text size changes.
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Example: 20 px text gives a 0.8 px stroke.
        paint.setStrokeWidth(getTextSize() * STROKE_RATIO);
        super.onDraw(canvas);
    }
}
