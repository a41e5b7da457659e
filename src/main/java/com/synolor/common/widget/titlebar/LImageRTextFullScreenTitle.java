/*
 * Builds a title bar meant to sit under a full-screen status bar: a left image, a title and an
 * optional right text, with the bar pushed down by the status-bar height. All constructors run
 * initView, which inflates the layout, finds the child views and applies the TitleBar XML
 * attributes when present. It then caps the title width and finally adds the top padding. Unlike
 * the other bars, the background defaults to transparent. Extra methods switch the back arrow
 * between its white and dark versions and set the title colour from a colour string.
 */
package com.synolor.common.widget.titlebar;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.AttrsRes;
import com.synolor.common.ColorIds;
import com.synolor.common.CommonResources;
import com.synolor.common.DrawableIds;
import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;
import com.synolor.framework.util.ScreenUtil;
import com.synolor.framework.util.ScreenUtils;

/**
 * Describe:支持全屏的标题bar
 */

public class LImageRTextFullScreenTitle extends FrameLayout {
    /**
     * Child views looked up by id in the full-screen layout; every method below assumes the layout
     * provides each of them.
     */
    private ImageView leftImage;
    private TextView titleText;
    private TextView rightText;
    private View titleBar;

    public LImageRTextFullScreenTitle(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public LImageRTextFullScreenTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public LImageRTextFullScreenTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public LImageRTextFullScreenTitle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attributeSet, int defStyle) {
        LayoutInflater.from(getContext()).inflate(LayoutRes.title_limage_rtext_full_screen, this);
        leftImage = (ImageView) this.findViewById(ViewIds.title_back_image);
        titleText = (TextView) this.findViewById(ViewIds.title_title_text);
        rightText = (TextView) this.findViewById(ViewIds.title_next_text);
        titleBar = this.findViewById(ViewIds.title_bar_layout);

        if (attributeSet != null) {
            TypedArray ta = context.obtainStyledAttributes(attributeSet, AttrsRes.TitleBar, defStyle, 0);

            //做边的图片
            int leftResId = ta.getResourceId(AttrsRes.TitleBar_tb_leftImage, DrawableIds.common_sel_back_arrow);
            leftImage.setImageResource(leftResId);
            //标题
            String titleT = ta.getString(AttrsRes.TitleBar_tb_titleText);
            titleText.setText(titleT);

            int titleTextColor = ta.getColor(AttrsRes.TitleBar_tb_titleColor, getResources().getColor(ColorIds.title_title_color));
            titleText.setTextColor(titleTextColor);

            //右边文字
            String rightT = ta.getString(AttrsRes.TitleBar_tb_rightText);
            rightText.setText(rightT);
            // Reads the text back from the view, so a missing tb_rightText (null, shown as "")
            // hides the view; VdsAgent is told of each visibility change.
            if (TextUtils.isEmpty(rightText.getText().toString())) {
                rightText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rightText, View.GONE);
            } else {
                rightText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rightText, View.VISIBLE);
            }
            //标题背景颜色
            int bgColor = ta.getColor(AttrsRes.TitleBar_tb_bgColor, getResources().getColor(ColorIds.transparent));
            titleBar.setBackgroundColor(bgColor);
            ta.recycle();
        }

        // Leaves one title_image_width on each side, e.g. 1080 - 2*144 = 792 px for the title.
        int titleWidth = ScreenUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(CommonResources.title_image_width) * 2;
        titleText.setMaxWidth(titleWidth);
        // Runs on every construction, with or without attributes, before any layout pass, when the
        // bar's getLeft, getTop, getRight and getBottom still return 0. In effect this sets the
        // sides and bottom to 0 and the top to the status-bar height, e.g. a 72 px status bar
        // gives a top padding of 72. Any padding the layout gave the bar is replaced.
        titleBar.setPadding(titleBar.getLeft(), titleBar.getTop() + ScreenUtil.getStatusBarHeight(context), titleBar.getRight(), titleBar.getBottom());
    }

    public ImageView getLeftImageView() {
        return leftImage;
    }

    public TextView getRightTextView() {
        return rightText;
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

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitle(int resId) {
        titleText.setText(resId);
    }

    /**
     * @param color a colour string Color.parseColor reads, e.g. "#ffffff"
     */
    public void setTitleColor(String color) {
        // A string Color.parseColor cannot read makes it throw IllegalArgumentException, and the
        // colour then stays as it was.
        titleText.setTextColor(Color.parseColor(color));
    }

    /**
     * White back arrow, for the bar over a dark or coloured background.
     */
    public void setLeftImageViewWhite2() {
        // Changes only the image; the bar's background and title colour are left as they are.
        leftImage.setImageResource(DrawableIds.common_sel_back_arrow_white);
    }

    /**
     * Dark back arrow (the default one), for the bar over a light background.
     */
    public void setLeftImageViewBlack() {
        leftImage.setImageResource(DrawableIds.common_sel_back_arrow);
    }

}
