/*
 * Builds a title bar with a left image, a title text and an optional right text, set from the
 * TitleBar XML attributes and changeable later from code. All four constructors route into
 * initView, which inflates the layout, finds the child views, applies the attributes when present
 * and caps the title width. The right text follows one rule wherever it is set: shown when it has
 * text, GONE when null or empty, with each change also passed to VdsAgent. setRightText and
 * setRightSpannableString keep that rule, while setting text directly on getRightTextView skips
 * it.
 */
package com.synolor.common.widget.titlebar;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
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
import com.synolor.framework.util.ScreenUtils;

public class LImageRTextTitle extends FrameLayout {

    private ImageView leftImage;
    private TextView titleText;
    private TextView rightText;
    private View titleBar;

    /**
     * A bar built in code gets no attributes, so the right text keeps the visibility the layout
     * gives it.
     */
    public LImageRTextTitle(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public LImageRTextTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public LImageRTextTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * defStyleRes reaches only the superclass; attribute lookup in initView uses a style resource
     * of 0.
     */
    @TargetApi(21)
    public LImageRTextTitle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attributeSet, int defStyle) {
        LayoutInflater.from(getContext()).inflate(LayoutRes.title_limage_rtext, this);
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
            // Checks the view's text rather than rightT, because a missing attribute gives null,
            // which the view shows as "".
            if (TextUtils.isEmpty(rightText.getText().toString())) {
                rightText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rightText, View.GONE);
            } else {
                rightText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rightText, View.VISIBLE);
            }
            //标题背景颜色
            int bgColor = ta.getColor(AttrsRes.TitleBar_tb_bgColor, getResources().getColor(ColorIds.bg_title_bar));
            titleBar.setBackgroundColor(bgColor);
            ta.recycle();
        }

        // Caps the title at screen width less two title_image_width, e.g. 1080 - 2*144 = 792 px.
        int titleWidth = ScreenUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(CommonResources.title_image_width) * 2;
        titleText.setMaxWidth(titleWidth);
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

    /**
     * Accepts styled text, for example text with coloured spans; TextUtils.isEmpty treats null and
     * length 0 alike, so either one hides the view.
     */
    public void setRightSpannableString(SpannableString rightStr) {
        rightText.setText(rightStr);
        if (TextUtils.isEmpty(rightStr)) {
            rightText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rightText, View.GONE);
        } else {
            rightText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rightText, View.VISIBLE);
        }
    }

    /**
     * For example, setRightText("Save") shows the view with that text, and a later
     * setRightText(null) clears it and hides it again.
     */
    public void setRightText(String rightStr) {
        rightText.setText(rightStr);
        if (TextUtils.isEmpty(rightStr)) {
            rightText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rightText, View.GONE);
        } else {
            rightText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rightText, View.VISIBLE);
        }
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Takes a string resource id; an id that is not a string makes TextView throw
     * Resources.NotFoundException.
     */
    public void setTitle(int resId) {
        titleText.setText(resId);
    }

}
