/*
 * Builds a title bar with a left image, a title text and an optional right image, set from the
 * shared TitleBar XML attributes. All four constructors route into initView, which inflates the
 * layout and looks up the child views. Only when attributes are given does it apply the left
 * image, the title text and colour, the right image with its padding, and the background colour.
 * The right image shows only when XML supplies one or setRightImageVisible(true) is called later.
 * The title's maximum width is always capped to leave room for the side images.
 */
package com.synolor.common.widget.titlebar;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolor.common.AttrsRes;
import com.synolor.common.ColorIds;
import com.synolor.common.CommonResources;
import com.synolor.common.DrawableIds;
import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;
import com.synolor.framework.util.ScreenUtils;

public class LImageRImageTitle extends FrameLayout {

    private ImageView leftImage;
    private TextView titleText;
    private ImageView rightImage;
    private View titleBar;

    /**
     * A bar built in code gets no attributes, so only the layout's defaults and the width cap
     * apply.
     */
    public LImageRImageTitle(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public LImageRImageTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public LImageRImageTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * defStyleRes reaches only the superclass; initView looks up attributes with a style resource
     * of 0.
     */
    @TargetApi(21)
    public LImageRImageTitle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attributeSet, int defStyle) {
        LayoutInflater.from(getContext()).inflate(LayoutRes.title_limage_rimage, this);
        leftImage = (ImageView) this.findViewById(ViewIds.title_back_image);
        titleText = (TextView) this.findViewById(ViewIds.title_title_text);
        rightImage = (ImageView) this.findViewById(ViewIds.title_next_image);
        titleBar = this.findViewById(ViewIds.title_bar_layout);

        if (attributeSet != null) {
            // Reads the same TitleBar attribute set that LImageRTextTitle and LTextRTextTitle use,
            // so the three bars share attribute names.
            TypedArray ta = context.obtainStyledAttributes(attributeSet, AttrsRes.TitleBar, defStyle, 0);

            //做边的图片
            int leftResId = ta.getResourceId(AttrsRes.TitleBar_tb_leftImage, DrawableIds.common_sel_back_arrow);
            leftImage.setImageResource(leftResId);
            //标题
            String titleT = ta.getString(AttrsRes.TitleBar_tb_titleText);
            titleText.setText(titleT);

            int titleTextColor = ta.getColor(AttrsRes.TitleBar_tb_titleColor, getResources().getColor(ColorIds.title_title_color));
            titleText.setTextColor(titleTextColor);

            //右边图片
            int rightResId = ta.getResourceId(AttrsRes.TitleBar_tb_rightImage, -1);
            if (rightResId != -1) {
                rightImage.setImageResource(rightResId);
                rightImage.setVisibility(VISIBLE);
            } else {
                rightImage.setVisibility(GONE);
            }
            //标题背景颜色
            int bgColor = ta.getColor(AttrsRes.TitleBar_tb_bgColor, getResources().getColor(ColorIds.bg_title_bar));
            titleBar.setBackgroundColor(bgColor);

            //获取右边图片边距
            int rightImagePaddingLeft = ta.getDimensionPixelSize(AttrsRes.TitleBar_tb_right_image_padding_left, 0);
            int rightImagePaddingRight = ta.getDimensionPixelSize(AttrsRes.TitleBar_tb_right_image_padding_right, 0);
            int rightImagePaddingTop = ta.getDimensionPixelSize(AttrsRes.TitleBar_tb_right_image_padding_top, 0);
            int rightImagePaddingBottom = ta.getDimensionPixelSize(AttrsRes.TitleBar_tb_right_image_padding_bottom, 0);
            //赋值给右边图片
            rightImage.setPadding(rightImagePaddingLeft, rightImagePaddingTop, rightImagePaddingRight, rightImagePaddingBottom);

            ta.recycle();
        }

        // Same cap as the other bars, screen width less two title_image_width, e.g. 720 - 2*120 =
        // 480 px.
        int titleWidth = ScreenUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(CommonResources.title_image_width) * 2;

        titleText.setMaxWidth(titleWidth);
    }

    public ImageView getLeftImageView() {
        return leftImage;
    }

    public ImageView getRightImageView() {
        return rightImage;
    }

    public CharSequence getTitle() {
        return titleText.getText();
    }

    public View getTitleBar() {
        return titleBar;
    }

    public TextView getTitleTextView() {
        return titleText;
    }

    /**
     * Switches only between VISIBLE and GONE and does not change the image; to show a different
     * one, set it through getRightImageView first.
     */
    public void setRightImageVisible(boolean visible) {
        rightImage.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Takes a string resource id, resolved by TextView against the current resources.
     */
    public void setTitle(int resId) {
        titleText.setText(resId);
    }
}
