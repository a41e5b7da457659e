/*
 * Draws the same two-state in-progress/ended switcher from a different layout, without the all
 * entry, so it only toggles between the two sides. The constructors find the child views once,
 * through initView. The host reads the two side containers through the getters to wire clicks,
 * then calls updateTab to mark the active side.
 */
package com.syvatro.live.control.tab.learn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class TabLearnCurriculumFlagView2 extends FrameLayout {

    public View curriculumFlagCL;//课表
    public View ingCL;
    public TextView ingSelectedTv;
    public ImageView ingSelectedIv;
    public TextView ingUnSelTv;
    public View endCL;
    public TextView endSelectedTv;
    public ImageView endSelectedIv;
    public TextView endUnSelTv;

    public TabLearnCurriculumFlagView2(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TabLearnCurriculumFlagView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabLearnCurriculumFlagView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TabLearnCurriculumFlagView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Called by every constructor. The layout is attached to this view, so the lookups search its
     * inflated children.
     */
    public final void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.tab_learn_curriculum_flag_layout2, this, true);
        curriculumFlagCL = rootView.findViewById(R.id.mCurriculumFlagCL);
        ingCL = rootView.findViewById(R.id.mCurriculumFlagIngCL);
        ingSelectedTv = rootView.findViewById(R.id.mCurriculumFlagIngSelectedTv);
        ingSelectedIv = rootView.findViewById(R.id.mCurriculumFlagIngSelectedIv);
        ingUnSelTv = rootView.findViewById(R.id.mCurriculumFlagIngUnSelTv);
        endCL = rootView.findViewById(R.id.mCurriculumFlagEndCL);
        endSelectedTv = rootView.findViewById(R.id.mCurriculumFlagEndSelectedTv);
        endSelectedIv = rootView.findViewById(R.id.mCurriculumFlagEndSelectedIv);
        endUnSelTv = rootView.findViewById(R.id.mCurriculumFlagEndUnSelTv);

        // Passing null still marks this view clickable, so touches on its empty area stop here
        // rather than falling through to views beneath.
        setOnClickListener(null);

    }

    public View getCurriculumFlagEndCL() {
        return endCL;
    }

    public View getCurriculumFlagIngCL() {
        return ingCL;
    }

    /**
     * Visibility is swapped in pairs. For example, false shows the in-progress text and icon and
     * hides its unselected text, while the ended side shows only its unselected text. INVISIBLE
     * keeps the hidden views' space, so switching does not move the layout.
     */
    public void updateTab(boolean isCurriculumEndSelected) {
        if (isCurriculumEndSelected) {
            ingSelectedTv.setVisibility(INVISIBLE);
            ingSelectedIv.setVisibility(INVISIBLE);
            ingUnSelTv.setVisibility(VISIBLE);
            endSelectedTv.setVisibility(VISIBLE);
            endSelectedIv.setVisibility(VISIBLE);
            endUnSelTv.setVisibility(INVISIBLE);
        } else {
            ingSelectedTv.setVisibility(VISIBLE);
            ingSelectedIv.setVisibility(VISIBLE);
            ingUnSelTv.setVisibility(INVISIBLE);
            endSelectedTv.setVisibility(INVISIBLE);
            endSelectedIv.setVisibility(INVISIBLE);
            endUnSelTv.setVisibility(VISIBLE);
        }
    }


}
