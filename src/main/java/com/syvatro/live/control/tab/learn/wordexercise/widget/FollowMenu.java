/*
 * Inflates the follow_menu layout into this LinearLayout and looks up each of its child views
 * once, during construction. Callers then drive the menu themselves, reading the views through the
 * public fields or the matching getters. The only behaviour wired here is a click listener on
 * llStandardPlay, which callers can replace.
 */
package com.syvatro.live.control.tab.learn.wordexercise.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class FollowMenu extends LinearLayout {

    /**
     * Each view field is set once by initViews from the inflated layout. Because the fields are
     * public, callers may also read or reassign them directly.
     */
    public Context context;
    public LinearLayout llStandardPlay;
    public ImageView ivStandardPlay;
    public TextView tvStandardPlay;
    public LinearLayout llRecord;
    public ImageView ivRecord;
    public TextView tvRecord;
    public LinearLayout llMyPlay;
    public ImageView ivMyPlay;
    public TextView tvMyPlay;
    public RelativeLayout rlScore;
    public ImageView ivScore;
    public TextView tvScore;
    public TextView tvScoreKey;

    /**
     * The shorter constructors funnel into the three-argument one, so initViews runs once per
     * instance however the view is created.
     */
    public FollowMenu(Context context) {
        this(context,null);
        this.context=context;
    }

    public FollowMenu(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context=context;
    }

    /**
     * When reached from the shorter constructors, defStyleAttr is 0, which means no default style
     * attribute is applied.
     */
    public FollowMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initViews();
    }

    /**
     * Being final, this method called from the constructor cannot be overridden, so no subclass
     * code runs here before the subclass has finished initialising.
     */
    public final void initViews(){
        // Passing this as the root attaches the layout's children directly to this view. Every id
        // looked up below must exist in follow_menu; otherwise findViewById returns null and the
        // setOnClickListener call below throws a NullPointerException.
        LayoutInflater.from(getContext()).inflate(R.layout.follow_menu, this);

        llStandardPlay=findViewById(R.id.ll_standard_play);
        ivStandardPlay=findViewById(R.id.iv_standard_play);
        tvStandardPlay=findViewById(R.id.tv_standard_play);
        llRecord=findViewById(R.id.ll_record);
        ivRecord=findViewById(R.id.iv_record);
        tvRecord=findViewById(R.id.tv_record);
        llMyPlay=findViewById(R.id.ll_my_play);
        ivMyPlay=findViewById(R.id.iv_my_play);
        tvMyPlay=findViewById(R.id.tv_my_play);
        rlScore=findViewById(R.id.rl_score);
        ivScore=findViewById(R.id.iv_score);
        tvScore=findViewById(R.id.tv_score);
        tvScoreKey=findViewById(R.id.tv_score_key);

        // A View holds only one click listener, so a caller that sets its own through
        // getLlStandardPlay() replaces this one. Setting any listener also makes the view
        // clickable.
        llStandardPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * Each getter returns the same instance as its public field, so both routes reach the same
     * view.
     */
    public ImageView getIvMyPlay() {
        return ivMyPlay;
    }

    public ImageView getIvRecord() {
        return ivRecord;
    }

    public ImageView getIvScore() {
        return ivScore;
    }

    public ImageView getIvStandardPlay() {
        return ivStandardPlay;
    }

    public LinearLayout getLlMyPlay() {
        return llMyPlay;
    }

    public LinearLayout getLlRecord() {
        return llRecord;
    }

    public LinearLayout getLlStandardPlay() {
        return llStandardPlay;
    }

    public RelativeLayout getRlScore() {
        return rlScore;
    }

    public TextView getTvMyPlay() {
        return tvMyPlay;
    }

    public TextView getTvRecord() {
        return tvRecord;
    }

    public TextView getTvScore() {
        return tvScore;
    }

    public TextView getTvScoreKey() {
        return tvScoreKey;
    }

    public TextView getTvStandardPlay() {
        return tvStandardPlay;
    }

}
