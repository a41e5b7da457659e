/*
 * Subclasses the library's RoundedImageView in this package without adding behaviour. Each
 * constructor passes its arguments straight to the matching library constructor.
 */
package com.synolor.framework.widget.imageview.round;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角ImageView：圆角、边框和椭圆由布局属性riv_*设置
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
