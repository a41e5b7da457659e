/*
 * Caches the image, title, subtitle and button of an empty-state block inflated from a separate
 * scale layout resource. Nothing here sets text, images or visibility, so callers work on the
 * views returned by getButtonTextView and getImageView.
 */
package com.synolor.common.widget.tipslayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolor.common.AttrsRes;
import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;

/**
 * 提示用的空view（缩放布局）：图片、标题、副标题和按钮
 */
public class CommonTipsViewScale extends FrameLayout {
    private TextView buttonText;
    private TextView titleText;
    private TextView subText;
    private ImageView image;

    /**
     * There is no single-argument constructor; attrs may still be null, which skips the style
     * read.
     */
    public CommonTipsViewScale(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs, 0);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating into this view makes the layout's views children, so the lookups below can
        // find them.
        LayoutInflater.from(getContext()).inflate(LayoutRes.common_image_text_text_tips_scale, this);
        image = (ImageView) findViewById(ViewIds.tips_image);
        titleText = (TextView) findViewById(ViewIds.tips_text0);
        subText = (TextView) findViewById(ViewIds.tips_text1);
        buttonText = (TextView) findViewById(ViewIds.tips_button);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrsRes.CommonTipsViewScale, defStyleAttr, 0);
            typedArray.recycle();
        }
    }


    /**
     * Returns the view cached at construction.
     */
    public TextView getButtonTextView() {
        return buttonText;
    }

    public ImageView getImageView() {
        return image;
    }


    public CommonTipsViewScale(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }
}
