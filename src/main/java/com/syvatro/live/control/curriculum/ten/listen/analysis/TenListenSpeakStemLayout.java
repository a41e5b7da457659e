/*
 * A compound view that inflates a block of two titles and two contents, top and bottom, into
 * itself. refresh shows each text view that receives a non-empty string and hides it otherwise.
 * Both setData overloads go through refresh, and the view starts with all four text views hidden.
 */
package com.syvatro.live.control.curriculum.ten.listen.analysis;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class TenListenSpeakStemLayout extends FrameLayout {

    public TextView titleFirstTv;
    public TextView titleSecondTv;
    public TextView contentFirstTv;
    public TextView contentSecondTv;

    public TenListenSpeakStemLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TenListenSpeakStemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TenListenSpeakStemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(21)
    public TenListenSpeakStemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing true attaches the inflated children directly under this FrameLayout, so the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.ten_layout_listen_speak_stem, this, true);
        titleFirstTv = findViewById(R.id.mTitleFirstTv);
        titleSecondTv = findViewById(R.id.mTitleSecondTv);
        contentFirstTv = findViewById(R.id.mContentFirstTv);
        contentSecondTv = findViewById(R.id.mContentSecondTv);

        //默认应该都是gone
        refresh(null, null, null, null);
    }

    //为了方便记忆，用first second 表示全局的上下，first为上，second为下
    public final void refresh(String firstTitle, String secondTitle, String firstContent, String secondContent) {
        // TextUtils.isEmpty treats null and "" the same, so either value hides the view; a hidden
        // view keeps whatever text it had before.
        if(TextUtils.isEmpty(firstTitle)) {
            titleFirstTv.setVisibility(GONE);
        } else {
            titleFirstTv.setVisibility(VISIBLE);
            titleFirstTv.setText(firstTitle);
        }

        if(TextUtils.isEmpty(secondTitle)) {
            titleSecondTv.setVisibility(GONE);
        } else {
            titleSecondTv.setVisibility(VISIBLE);
            titleSecondTv.setText(secondTitle);
        }

        if(TextUtils.isEmpty(firstContent)) {
            contentFirstTv.setVisibility(GONE);
        } else {
            contentFirstTv.setVisibility(VISIBLE);
            contentFirstTv.setText(firstContent);
        }

        if(TextUtils.isEmpty(secondContent)) {
            contentSecondTv.setVisibility(GONE);
        } else {
            contentSecondTv.setVisibility(VISIBLE);
            contentSecondTv.setText(secondContent);
        }
    }

    /**
     * Fills only the top title and the bottom content, and hides the other two; for example,
     * setData("Q1", "text") shows the title above and the text below.
     */
    public void setData(String title, String content) {
        refresh(title, null, null, content);
    }

    public void setData(String firstTitle, String secondTitle, String firstContent, String secondContent) {
        refresh(firstTitle, secondTitle, firstContent, secondContent);
    }
}
