/*
 * Builds a title bar by inflating title_bar_new into this FrameLayout and keeping references to
 * its back image, title text and left text. It caps the title's width from the screen width once,
 * at construction time. Callers change the text through setTitle and setTitleLeft, or fetch the
 * views to style them.
 */
package com.syvatro.live.control.tab.learn.wordexercise.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolor.framework.util.DisplayUtil;
import com.syvatro.live.R;

public class TitleBarNew extends FrameLayout {

    public ImageView backImageView;
    public TextView titleTextView, titleLeft;

    /**
     * Every constructor calls init once, after the matching super constructor has run.
     */
    public TitleBarNew(Context context) {
        super(context);
        init(context, null, 0);
    }

    public TitleBarNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public TitleBarNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * This four-argument FrameLayout constructor exists only from API 21, so it must only be
     * reached on Lollipop or later.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TitleBarNew(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.title_bar_new, this);

        backImageView = (ImageView) findViewById(R.id.title_back_image);
        titleTextView = (TextView) findViewById(R.id.title_title_text);
        titleLeft = (TextView) findViewById(R.id.title_left);

        // Reserves one title_image_width on each side of the display width. For example, a 1080 px
        // display with a 144 px dimension lets the title be at most 1080 - 2 * 144 = 792 px wide.
        // The limit is computed only here, so a later change in display width does not update it.
        int maxWidth = DisplayUtil.getDisplayWidth(context)
                - context.getResources().getDimensionPixelSize(R.dimen.title_image_width) * 2;
        titleTextView.setMaxWidth(maxWidth);
    }

    public ImageView getLeftImageView() {
        return backImageView;
    }

    public CharSequence getTitle() {
        return titleTextView.getText();
    }

    public TextView getTitleLeft() {
        return titleLeft;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public void setTitleLeft(String titleLeft1) {
        titleLeft.setText(titleLeft1);
    }

    /**
     * resId must be a string resource; TextView.setText(int) resolves it and throws
     * Resources.NotFoundException for an unknown id.
     */
    public void setTitle(int resId) {
        titleTextView.setText(resId);
    }
}
