/*
 * Shows an empty-state block of image, title, subtitle and button, inflated from a layout resource
 * into this view. Every constructor inflates the layout and caches the four child views; setTips
 * and its setData aliases then show or hide each part from the values given, passing each text and
 * button visibility change to VdsAgent.onSetViewVisibility. getButtonTextView and getImageView
 * return the cached views so callers can change them directly.
 */
package com.synolor.common.widget.tipslayout;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.AttrsRes;
import com.synolor.common.DrawableIds;
import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;

/**
 * 提示用的空view：图片、标题、副标题和按钮
 */
public class CommonTipsView extends FrameLayout {
    private TextView buttonText;
    private TextView titleText;
    private TextView subText;
    private ImageView image;

    public CommonTipsView(Context context) {
        super(context);
        initViews(context, null, 0);
    }

    public CommonTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs, 0);
    }

    public CommonTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public CommonTipsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs, defStyleAttr);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this view as root makes the layout's views children, which the
        // findViewById lookups below rely on.
        LayoutInflater.from(getContext()).inflate(LayoutRes.common_image_text_text_tips, this);
        image = (ImageView) findViewById(ViewIds.tips_image);
        titleText = (TextView) findViewById(ViewIds.tips_text0);
        subText = (TextView) findViewById(ViewIds.tips_text1);
        buttonText = (TextView) findViewById(ViewIds.tips_button);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrsRes.CommonTipsView, defStyleAttr, 0);
            typedArray.recycle();
        }
        // Replaces any button background set by the layout, on every construction.
        buttonText.setBackground(getResources().getDrawable(DrawableIds.common_sel_btn));
    }

    /**
     * Same as the four-argument form with no subtitle, so the subtitle is hidden.
     */
    public void setTips(Integer imageRes, String title, String button) {
        setTips(imageRes, title, null, button);
    }

    public void setTips(Integer imageRes, String title, String sub, String button) {
        // A null resource hides the image as GONE, so it takes no space in the layout.
        if (imageRes == null) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            image.setImageResource(imageRes);
        }
        // Null and empty strings both count as absent here, as TextUtils.isEmpty treats them
        // alike.
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(titleText, View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(titleText, View.VISIBLE);
            titleText.setText(title);
        }
        if (TextUtils.isEmpty(sub)) {
            subText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(subText, View.GONE);
        } else {
            subText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(subText, View.VISIBLE);
            subText.setText(sub);
        }
        if (TextUtils.isEmpty(button)) {
            // The button goes INVISIBLE rather than GONE, so it keeps its space and the other
            // parts do not move.
            buttonText.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(buttonText, View.INVISIBLE);
        } else {
            buttonText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(buttonText, View.VISIBLE);
            buttonText.setText(button);
        }

    }

    /**
     * Same as setTips with no subtitle.
     */
    public void setData(Integer imageRes, String title, String button) {
        setTips(imageRes, title, null, button);
    }

    /**
     * Same as the four-argument setTips.
     */
    public void setData(Integer imageRes, String title, String sub, String button) {
        setTips(imageRes, title, sub, button);
    }

    /**
     * Returns the same instance cached at construction, so changes made to it persist across
     * setTips calls.
     */
    public TextView getButtonTextView() {
        return buttonText;
    }

    public ImageView getImageView() {
        return image;
    }
}
