/*
 * Draws a two-state curriculum switcher with an in-progress side and an ended side. Each side has
 * a selected text and icon pair, plus a separate unselected text. The constructors find all child
 * views once, through initView, before the host uses the getters or updateTab. The host takes the
 * two side containers from the getters to attach its own clicks, then calls updateTab to mark the
 * active side. The all entry opens the user's curriculum screen, but only for a logged-in user.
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

import com.synolor.common.biz.user.AccountManager;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.mine.MyCurriculumActivity;

import java.util.HashMap;

public class TabLearnCurriculumFlagView extends FrameLayout {

    public View curriculumFlagCL;//课表
    public View ingCL;
    public TextView ingSelectedTv;
    public ImageView ingSelectedIv;
    public TextView ingUnSelTv;
    public View endCL;
    public TextView endSelectedTv;
    public ImageView endSelectedIv;
    public TextView endUnSelTv;
    public View allLL;

    public TabLearnCurriculumFlagView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TabLearnCurriculumFlagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabLearnCurriculumFlagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TabLearnCurriculumFlagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Every constructor calls this. Inflating with attachToRoot true makes this FrameLayout the
     * parent, so the lookups below search the inflated children.
     */
    public final void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.tab_learn_curriculum_flag_layout, this, true);
        curriculumFlagCL = rootView.findViewById(R.id.mCurriculumFlagCL);
        ingCL = rootView.findViewById(R.id.mCurriculumFlagIngCL);
        ingSelectedTv = rootView.findViewById(R.id.mCurriculumFlagIngSelectedTv);
        ingSelectedIv = rootView.findViewById(R.id.mCurriculumFlagIngSelectedIv);
        ingUnSelTv = rootView.findViewById(R.id.mCurriculumFlagIngUnSelTv);
        endCL = rootView.findViewById(R.id.mCurriculumFlagEndCL);
        endSelectedTv = rootView.findViewById(R.id.mCurriculumFlagEndSelectedTv);
        endSelectedIv = rootView.findViewById(R.id.mCurriculumFlagEndSelectedIv);
        endUnSelTv = rootView.findViewById(R.id.mCurriculumFlagEndUnSelTv);
        allLL = rootView.findViewById(R.id.mCurriculumFlagAllLL);

        allLL.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                openMyCurriculum();
            }
        });

        // Passing null still makes this view clickable, so taps on its empty area are used up here
        // instead of reaching views behind it.
        setOnClickListener(null);

    }

    public View getCurriculumFlagEndCL() {
        return endCL;
    }

    public View getCurriculumFlagIngCL() {
        return ingCL;
    }

    /**
     * Exactly one side shows its selected pair. For example, true hides the in-progress text and
     * icon and shows its unselected text, while the ended side shows its selected pair. INVISIBLE
     * rather than GONE keeps each hidden view's space, so the layout does not shift when
     * switching.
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

    public final void openMyCurriculum() {
        // With no logged-in user, the tap does nothing.
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        new HashMap<>();
        MyCurriculumActivity.start(getContext());
    }

}
