package com.syvatro.live.common.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 粗体文字：在当前字体上使用粗体样式
 */
public class BoldTextView extends AppCompatTextView {

    public BoldTextView(Context context) {
        super(context);
        applyBold();
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBold();
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBold();
    }

    private void applyBold() {
        // Keeps the family set in xml; fonts without a bold face get a synthetic one.
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
