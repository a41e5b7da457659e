/*
 * Draws its image as an oval with a white border one dp wide. The settings are applied after each
 * super constructor runs, so they override any matching riv_ layout attributes.
 */
package com.synolor.framework.widget.imageview.round;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 圆形头像: 椭圆裁剪, 1dp 白色描边
 */
public class RoundImageViewWhiteStroke extends RoundedImageView {

    public RoundImageViewWhiteStroke(Context context) {
        super(context);
        applyStroke();
    }

    public RoundImageViewWhiteStroke(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStroke();
    }

    public RoundImageViewWhiteStroke(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStroke();
    }

    private void applyStroke() {
        setOval(true);
        setBorderColor(Color.WHITE);
        // density is the number of pixels in one dp, so the border is, for example, 3px wide at
        // density 3.
        setBorderWidth(getResources().getDisplayMetrics().density);
    }
}
