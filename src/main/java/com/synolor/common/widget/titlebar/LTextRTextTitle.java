/*
 * Builds a title bar with a left text, a title and a right text, set once from the TitleBar XML
 * attributes. Both constructors take attributes and run initView, which inflates the layout, finds
 * the child views and applies the text, colour and background values when attributes are present.
 * Each side text is hidden when empty, so a bar with neither side set shows only the title. Unlike
 * the image-based bars, it places no cap on the title's width.
 */
package com.synolor.common.widget.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.AttrsRes;
import com.synolor.common.ColorIds;
import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;

/**
 * 标题栏左文字右文字
 */
public class LTextRTextTitle extends FrameLayout {

	/**
	 * Child views looked up by id in the two-text layout and used by every getter and setter.
	 */
	private TextView leftText;
	private TextView titleText;
	private TextView rightText;

    private View titleBar;

	public LTextRTextTitle(Context context,AttributeSet attrs){
		super(context,attrs);
        initView(context, attrs, 0);
	}

    public LTextRTextTitle(Context context,AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * attrs may still be null; then no attribute values are applied and both side texts keep the
     * visibility the layout gives them.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(LayoutRes.title_ltext_rtext, this);
        leftText = (TextView) this.findViewById(ViewIds.title_left_text);
        titleText = (TextView) this.findViewById(ViewIds.title_title_text);
        rightText = (TextView) this.findViewById(ViewIds.title_next_text);
        titleBar=this.findViewById(ViewIds.title_bar_layout);

        if(attrs!=null){
            TypedArray ta = context.obtainStyledAttributes(attrs, AttrsRes.TitleBar,defStyleAttr,0);
            //左边的文字
            String leftT=ta.getString(AttrsRes.TitleBar_tb_leftText);
            leftText.setText(leftT);
            // Reads back from the view, so a missing tb_leftText (null, shown as "") hides the
            // left text with GONE; VdsAgent is told of each change.
            if(TextUtils.isEmpty(leftText.getText().toString())){
                leftText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(leftText, View.GONE);
            }
            else{
                leftText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(leftText, View.VISIBLE);
            }
            //标题
            String titleT=ta.getString(AttrsRes.TitleBar_tb_titleText);
            titleText.setText(titleT);

            // Falls back to the shared title_title_color when tb_titleColor is not set.
            int titleTextColor=ta.getColor(AttrsRes.TitleBar_tb_titleColor,this.getResources().getColor(ColorIds.title_title_color));
            titleText.setTextColor(titleTextColor);

            //右边的文字
            String rightT=ta.getString(AttrsRes.TitleBar_tb_rightText);
            rightText.setText(rightT);
            if(TextUtils.isEmpty(rightText.getText().toString())){
                rightText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rightText, View.GONE);
            }
            else{
                rightText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rightText, View.VISIBLE);
            }
            //标题背景颜色
            int bgColor=ta.getColor(AttrsRes.TitleBar_tb_bgColor,this.getResources().getColor(ColorIds.bg_title_bar));
            titleBar.setBackgroundColor(bgColor);

            ta.recycle();
        }
    }

    public TextView getLeftTextView() {
		return leftText;
	}

    public TextView getRightTextView() {
		return rightText;
	}

	/**
	 * Returns the text currently shown, so it reflects setTitle calls made after the XML value was
	 * applied.
	 */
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
}
