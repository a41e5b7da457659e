/*
 * Custom title bar that inflates hq_title_bar_new into itself and binds its back image, title
 * text, left text and settings image. Every constructor ends in initView, so the child views are
 * ready once construction returns. Callers then read or change the bar through the getters and
 * setters. Showing the settings image also hides the left text, and nothing in this class shows
 * the left text again.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolor.framework.util.DisplayUtil;
import com.syvatro.live.R;

public class TitleBarNew extends FrameLayout {

    private ImageView backImage;
    private TextView titleText;
    private ImageView setImage;
    private TextView leftText;

    public TitleBarNew(Context context) {
        super(context);
        initView(context, null,0);
    }

    public TitleBarNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs,0);
    }

    public TitleBarNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21 (Lollipop). defStyleRes
     * goes to super but not to initView.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TitleBarNew(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * attrs and defStyleAttr are accepted but not read, so XML attributes do not configure the
     * title text.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passing this as the root attaches the inflated layout directly under this FrameLayout,
        // so the following findViewById calls search the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.hq_title_bar_new, this);
        backImage = (ImageView) findViewById(R.id.title_back_image);
        titleText = (TextView) findViewById(R.id.title_title_text);
        leftText=(TextView)findViewById(R.id.title_left);
        setImage=(ImageView) findViewById(R.id.title_set_image);
        // The title may use the screen width minus room for two title images, one on each side,
        // for example 1080 - 2 × 120 = 840 px, which keeps long titles from overlapping them.
        int maxWidth = DisplayUtil.getDisplayWidth(context)
                - context.getResources().getDimensionPixelSize(R.dimen.title_image_width)*2;
        titleText.setMaxWidth(maxWidth);
    }

    public ImageView getLeftImageView() {
        return backImage;
    }

    public CharSequence getTitle() {
        return titleText.getText();
    }
    public TextView getTitleLeft() {
        return leftText;
    }
    public ImageView getTitleSetImageView(){ return setImage;}

    public TextView getTitleTextView() {
        return titleText;
    }

    /**
     * The int overload takes a string resource id, and the String overload takes literal text.
     */
    public void setTitle(int resId) {
        titleText.setText(resId);
    }

    public void setTitle(String title){
        titleText.setText(title);
    }
    public void setTitleLeft(String title){
        leftText.setText(title);
    }
    public void setTitleSetImage(int resource) {
        // The null check guards only setImage; leftText is dereferenced without one.
        if (setImage != null) {
            setImage.setImageResource(resource);
            setImage.setVisibility(View.VISIBLE);
            leftText.setVisibility(View.GONE);
        }
    }
}
