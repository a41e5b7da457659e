/*
 * Abstract ClickableSpan whose text color and background switch between a normal look and a
 * selected look, following a selected flag that is set from outside, for example by
 * LinkTouchMovementMethod during a touch.
 */
package com.synolor.common.widget.span;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 按下时可变色的点击区域
 *
 */
public abstract class ColorClickableSpan extends ClickableSpan {

    private int normalColor;
    private int selectedColor;//文字颜色
    private int selectedBgColor;//文字背景颜色
    /**
     * Applied only when positive; while it is 0, the paint keeps its own size.
     */
    private float textSize;

    private boolean selected;
    private boolean underline = false;//是否带有下划线

    public ColorClickableSpan() {
        // Defaults to black text in both states with no highlight background.
        this(Color.BLACK, Color.BLACK, Color.TRANSPARENT);
    }

    public ColorClickableSpan(int normalColor, int selectedColor, int selectedBgColor) {
        super();
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.selectedBgColor = selectedBgColor;
    }

    public ColorClickableSpan(int normalColor, int selectedColor, int selectedBgColor, boolean underline) {
        super();
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.selectedBgColor = selectedBgColor;
        this.underline = underline;
    }

    /**
     * Takes effect only at the next redraw, because updateDrawState reads the flag.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (textSize > 0) {
            ds.setTextSize(textSize);
        }
        // super runs first so that the color and underline set below override the link color and
        // underline that ClickableSpan applies.
        super.updateDrawState(ds);
        ds.setColor(selected ? selectedColor : normalColor);
        // An unselected span always gets a transparent background, whatever selectedBgColor is.
        ds.bgColor = selected ? selectedBgColor : Color.TRANSPARENT;
        ds.setUnderlineText(underline);
    }
}
