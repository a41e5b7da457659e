/*
 * Builds a title bar with a left image, a main title, a subtitle and an optional right text, all
 * set from the DoubleTextTitle XML attributes. Both constructors funnel into initView, which
 * inflates a fixed layout into this view, keeps references to its child views and the bar
 * container, and then applies the attributes. After that, callers change content through the
 * setters or reach the child views directly through the getters. The right text is shown only when
 * it holds text, and both titles get a maximum width that leaves room on each side of the bar.
 */
package com.synolor.common.widget.titlebar;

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
import com.synolor.common.ColorIds;
import com.synolor.common.CommonResources;
import com.synolor.common.DrawableIds;
import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;
import com.synolor.framework.util.ScreenUtils;

public class DoubleTextTitle extends FrameLayout{

    /**
     * Child views found by id in the inflated layout; the getters and setters below depend on the
     * layout providing every one of these ids.
     */
    private ImageView leftImage;
    private TextView mainTitleText;
    private TextView subtitleText;
    private TextView rightText;
    private View titleBar;

    public DoubleTextTitle(Context context,AttributeSet attrs){
        super(context,attrs);
        initView(context, attrs,0);
    }

    public DoubleTextTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Runs after super so the view can inflate into itself. When attrs is null the whole attribute
     * block is skipped and the layout's own defaults stay, but the width cap below is still
     * applied.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(LayoutRes.title_double_text, this);
        leftImage = (ImageView) this.findViewById(ViewIds.title_back_image);
        mainTitleText = (TextView) this.findViewById(ViewIds.main_title_text);
        subtitleText = (TextView) this.findViewById(ViewIds.subtitle_text);
        rightText = (TextView) this.findViewById(ViewIds.title_next_text);
        titleBar = this.findViewById(ViewIds.title_bar_layout);
        if(attrs!=null){
            // defStyleAttr lets a theme supply default values; the array is recycled only after
            // every value has been read from it.
            TypedArray ta= context.obtainStyledAttributes(attrs, AttrsRes.DoubleTextTitle,defStyleAttr,0);

            //左边的图片
            int leftResId= ta.getResourceId(AttrsRes.DoubleTextTitle_dtt_leftImage, DrawableIds.common_sel_back_arrow);
            // Falls back to the common back arrow when dtt_leftImage is not set.
            leftImage.setImageResource(leftResId);
            //主标题
            String mainTitleT=ta.getString(AttrsRes.DoubleTextTitle_dtt_main_titleText);
            // A missing attribute yields null, which TextView shows as empty text.
            mainTitleText.setText(mainTitleT);

            int mainTitleTextColor=ta.getColor(AttrsRes.DoubleTextTitle_dtt_main_titleColor,this.getResources().getColor(ColorIds.title_title_color));
            mainTitleText.setTextColor(mainTitleTextColor);

            //副标题
            String subtitle=ta.getString(AttrsRes.DoubleTextTitle_dtt_subtitleText);
            subtitleText.setText(subtitle);

            int subtitleTextColor=ta.getColor(AttrsRes.DoubleTextTitle_dtt_subtitleColor,this.getResources().getColor(ColorIds.title_title_color));
            subtitleText.setTextColor(subtitleTextColor);

            //右边的文字
            String rightT=ta.getString(AttrsRes.DoubleTextTitle_dtt_rightText);
            rightText.setText(rightT);
            // Reads the text back from the view rather than using rightT, so a missing attribute
            // (null, shown as "") hides the view with GONE, which takes no space; each visibility
            // change is also passed to VdsAgent.
            if(TextUtils.isEmpty(rightText.getText().toString())){
                rightText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rightText, View.GONE);
            }
            else{
                rightText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rightText, View.VISIBLE);
            }
            //标题背景颜色
            int bgColor=ta.getColor(AttrsRes.DoubleTextTitle_dtt_bgColor,this.getResources().getColor(ColorIds.bg_title_bar));
            titleBar.setBackgroundColor(bgColor);

            ta.recycle();
        }

        // Reserves one title_image_width on each side for the side items, e.g. a 1080 px screen
        // and a 144 px image width leave 1080 - 2*144 = 792 px for each title.
        int titleWidth = ScreenUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(CommonResources.title_image_width)*2;

        mainTitleText.setMaxWidth(titleWidth);
        subtitleText.setMaxWidth(titleWidth);
    }

    public ImageView getLeftImageView() {
		return leftImage;
	}

    public TextView getMainTitleTextView() {
        return mainTitleText;
    }

    /**
     * Returns the text currently shown, so it reflects later setMainTitle calls as well as the XML
     * value.
     */
    public CharSequence getMainnTitle() {
		return mainTitleText.getText();
	}

    public TextView getRightTextView() {
		return rightText;
	}

    public CharSequence getSubtitle() {
        return subtitleText.getText();
    }

    public TextView getSubtitleTextView() {
        return subtitleText;
    }

	public View getTitleBar() {
		return titleBar;
	}

    public void setMainTitle(String mainTitle) {
        mainTitleText.setText(mainTitle);
    }

    /**
     * Takes a string resource id; an int that is not a string id makes TextView throw
     * Resources.NotFoundException.
     */
    public void setSubtitle(int subResId) {
        subtitleText.setText(subResId);
    }

	public void setMainTitle(int mainResId) {
		mainTitleText.setText(mainResId);
	}

    public void setSubtitle(String subTitle) {
        subtitleText.setText(subTitle);
    }


}
