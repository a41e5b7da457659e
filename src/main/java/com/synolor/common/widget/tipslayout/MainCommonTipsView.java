/*
 * Shows a tips block of image, text and button inflated from a layout resource into this view;
 * setTips fills all three at once and getButton returns the button for callers to change.
 */
package com.synolor.common.widget.tipslayout;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;

/**
 * 提示用的空view：图片、文字和按钮
 */
public class MainCommonTipsView extends FrameLayout {
    private TextView button;
    private TextView text;
    private ImageView image;

    public MainCommonTipsView(Context context) {
        super(context);
        initViews(context, null, 0);
    }

    public MainCommonTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs, 0);
    }

    public MainCommonTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public MainCommonTipsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs, defStyleAttr);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating into this view is what lets the findViewById calls below see the layout's
        // children.
        LayoutInflater.from(getContext()).inflate(LayoutRes.view_main_commin_tips, this);
        image = (ImageView) findViewById(ViewIds.tips_image);
        text = (TextView) findViewById(ViewIds.tips_text);
        button = (TextView) findViewById(ViewIds.tips_button);
    }

    /**
     * imageRes is unboxed, so it must not be null; unlike CommonTipsView nothing is hidden, and
     * empty strings just show as empty text.
     */
    public void setTips(Integer imageRes, String title, String buttonText) {
        image.setImageResource(imageRes);
        text.setText(title);
        button.setText(buttonText);
    }

    public TextView getButton() {
        return button;
    }
}
