/*
 * A row of four filter tabs with indexes 0 to 3 (ing, end, wait, all) plus a separate allLL area
 * that opens the curriculum screen. Every tab has a selected text, a selected icon and an
 * unselected text. A click on a tab, handled through OnSingleClickListener, first reports that
 * tab's index to the listener. It then shows the tab's selected pair and the other three tabs'
 * unselected texts. updateTabFirst gives the same look as tapping tab 0 but sends no callback.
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

public class OfflineCourseTabView extends FrameLayout {
    private View curriculumFlagCL;
    private View ingCL;
    private TextView ingSelectedText;
    private ImageView ingSelectedIcon;
    private TextView ingUnselectedText;
    private View endCL;
    private TextView endSelectedText;
    private ImageView endSelectedIcon;
    private TextView endUnselectedText;
    private View waitCL;
    private TextView waitSelectedText;
    private ImageView waitSelectedIcon;
    private TextView waitUnselectedText;
    private View allCL;
    private TextView allSelectedText;
    private ImageView allSelectedIcon;
    private TextView allUnselectedText;
    /**
     * A separate clickable area. Clicking it neither changes which tab is highlighted nor calls
     * the index listener.
     */
    private View allLL;


    private int selectedIndex = 0;

    /**
     * Receives 0 to 3. When it is null, clicks only change the visuals.
     */
    private OnTabIndexChangeListener onTabIndexChangeListener;

    /**
     * Called on every tab click, including a repeat click on the tab already shown as selected,
     * and always before the visibilities change.
     */
    public interface OnTabIndexChangeListener {
        void onTabIndexChange(int index);
    }

    /**
     * Each constructor calls initView itself rather than chaining to another, so whichever
     * constructor the inflater uses, the layout is inflated exactly once.
     */
    public OfflineCourseTabView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public OfflineCourseTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OfflineCourseTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public OfflineCourseTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * These getters expose the tab containers. Calling setOnClickListener on one replaces the
     * handler set in initView, along with its visibility switching and index callback.
     */
    public View getCurriculumFlagEndCL() {
        return endCL;
    }

    public View getCurriculumFlagIngCL() {
        return ingCL;
    }

    public View getCurriculumFlagWaitCL() {
        return waitCL;
    }

    public View getCurriculumFlagAllCL() {
        return allCL;
    }

    /**
     * If no user is logged in it returns without doing anything.
     */
    private void openMyCurriculumIfLogined() {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return;
        }
        Context context = getContext();
        new HashMap<>();
        MyCurriculumActivity.start(context);
    }

    private void initView(Context context) {
        // Attached to this FrameLayout, so every lookup below finds children of this view.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_offline_course_layout, this, true);
        curriculumFlagCL = view.findViewById(R.id.mCurriculumFlagCL);
        ingCL = view.findViewById(R.id.mCurriculumFlagIngCL);
        ingSelectedText = view.findViewById(R.id.mCurriculumFlagIngSelectedTv);
        ingSelectedIcon = view.findViewById(R.id.mCurriculumFlagIngSelectedIv);
        ingUnselectedText = view.findViewById(R.id.mCurriculumFlagIngUnSelTv);

        endCL = view.findViewById(R.id.mCurriculumFlagEndCL);
        endSelectedText = view.findViewById(R.id.mCurriculumFlagEndSelectedTv);
        endSelectedIcon = view.findViewById(R.id.mCurriculumFlagEndSelectedIv);
        endUnselectedText = view.findViewById(R.id.mCurriculumFlagEndUnSelTv);

        waitCL = view.findViewById(R.id.mCurriculumFlagWaitCL);
        waitSelectedText = view.findViewById(R.id.mCurriculumFlagWaitSelectedTv);
        waitSelectedIcon = view.findViewById(R.id.mCurriculumFlagWaitSelectedIv);
        waitUnselectedText = view.findViewById(R.id.mCurriculumFlagWaitUnSelTv);

        allCL = view.findViewById(R.id.mCurriculumFlagAllCL);
        allSelectedText = view.findViewById(R.id.mCurriculumFlagAllSelectedTv);
        allSelectedIcon = view.findViewById(R.id.mCurriculumFlagAllSelectedIv);
        allUnselectedText = view.findViewById(R.id.mCurriculumFlagAllUnSelTv);


        // Tab 0 handler. Its text and icon become VISIBLE, its unselected text INVISIBLE, and each
        // other tab gets the reverse.
        ingCL.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The listener runs before the visibilities below change, so a listener that reads
                // these views still sees the previous selection.
                if (onTabIndexChangeListener != null) {
                    onTabIndexChangeListener.onTabIndexChange(0);
                }
                // INVISIBLE rather than GONE keeps every label's space, so the row does not shift
                // as the selection moves.
                ingSelectedText.setVisibility(View.VISIBLE);
                ingSelectedIcon.setVisibility(View.VISIBLE);
                ingUnselectedText.setVisibility(View.INVISIBLE);
                endSelectedText.setVisibility(View.INVISIBLE);
                endSelectedIcon.setVisibility(View.INVISIBLE);
                endUnselectedText.setVisibility(View.VISIBLE);
                waitSelectedText.setVisibility(View.INVISIBLE);
                waitSelectedIcon.setVisibility(View.INVISIBLE);
                waitUnselectedText.setVisibility(View.VISIBLE);
                allSelectedText.setVisibility(View.INVISIBLE);
                allSelectedIcon.setVisibility(View.INVISIBLE);
                allUnselectedText.setVisibility(View.VISIBLE);
            }
        });

        // Tab 1 handler. Same pattern as tab 0, with only the end group showing its selected text
        // and icon.
        endCL.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (onTabIndexChangeListener != null) {
                    onTabIndexChangeListener.onTabIndexChange(1);
                }
                ingSelectedText.setVisibility(View.INVISIBLE);
                ingSelectedIcon.setVisibility(View.INVISIBLE);
                ingUnselectedText.setVisibility(View.VISIBLE);
                endSelectedText.setVisibility(View.VISIBLE);
                endSelectedIcon.setVisibility(View.VISIBLE);
                endUnselectedText.setVisibility(View.INVISIBLE);
                waitSelectedText.setVisibility(View.INVISIBLE);
                waitSelectedIcon.setVisibility(View.INVISIBLE);
                waitUnselectedText.setVisibility(View.VISIBLE);
                allSelectedText.setVisibility(View.INVISIBLE);
                allSelectedIcon.setVisibility(View.INVISIBLE);
                allUnselectedText.setVisibility(View.VISIBLE);
            }
        });

        // Tab 2 handler. Only the wait group shows its selected text and icon.
        waitCL.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (onTabIndexChangeListener != null) {
                    onTabIndexChangeListener.onTabIndexChange(2);
                }
                ingSelectedText.setVisibility(View.INVISIBLE);
                ingSelectedIcon.setVisibility(View.INVISIBLE);
                ingUnselectedText.setVisibility(View.VISIBLE);
                endSelectedText.setVisibility(View.INVISIBLE);
                endSelectedIcon.setVisibility(View.INVISIBLE);
                endUnselectedText.setVisibility(View.VISIBLE);
                waitSelectedText.setVisibility(View.VISIBLE);
                waitSelectedIcon.setVisibility(View.VISIBLE);
                waitUnselectedText.setVisibility(View.INVISIBLE);
                allSelectedText.setVisibility(View.INVISIBLE);
                allSelectedIcon.setVisibility(View.INVISIBLE);
                allUnselectedText.setVisibility(View.VISIBLE);
            }
        });

        // Tab 3 handler. Only the all group shows its selected text and icon.
        allCL.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (onTabIndexChangeListener != null) {
                    onTabIndexChangeListener.onTabIndexChange(3);
                }
                ingSelectedText.setVisibility(View.INVISIBLE);
                ingSelectedIcon.setVisibility(View.INVISIBLE);
                ingUnselectedText.setVisibility(View.VISIBLE);
                endSelectedText.setVisibility(View.INVISIBLE);
                endSelectedIcon.setVisibility(View.INVISIBLE);
                endUnselectedText.setVisibility(View.VISIBLE);
                waitSelectedText.setVisibility(View.INVISIBLE);
                waitSelectedIcon.setVisibility(View.INVISIBLE);
                waitUnselectedText.setVisibility(View.VISIBLE);
                allSelectedText.setVisibility(View.VISIBLE);
                allSelectedIcon.setVisibility(View.VISIBLE);
                allUnselectedText.setVisibility(View.INVISIBLE);
            }
        });
        // Looked up after the four tabs are wired, and given its own handler that only opens the
        // curriculum screen.
        allLL = view.findViewById(R.id.mCurriculumFlagAllLL);
        allLL.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openMyCurriculumIfLogined();
            }
        });


        // View.setOnClickListener makes the view clickable even when given null. This root
        // therefore consumes taps that reach it and has no action of its own.
        setOnClickListener(null);
    }

    public void updateTab(boolean isCurriculumEndSelected){

    }

    /**
     * Setting it again replaces the previous listener, since only one is kept.
     */
    public void setOnTabIndexChangeListener(OnTabIndexChangeListener onTabIndexChangeListener) {
        this.onTabIndexChangeListener = onTabIndexChangeListener;
    }

    /**
     * Sets exactly the visibilities the tab 0 click sets, but does not notify the listener. It
     * suits setting the starting look.
     */
    public void updateTabFirst(){
        ingSelectedText.setVisibility(View.VISIBLE);
        ingSelectedIcon.setVisibility(View.VISIBLE);
        ingUnselectedText.setVisibility(View.INVISIBLE);
        endSelectedText.setVisibility(View.INVISIBLE);
        endSelectedIcon.setVisibility(View.INVISIBLE);
        endUnselectedText.setVisibility(View.VISIBLE);
        waitSelectedText.setVisibility(View.INVISIBLE);
        waitSelectedIcon.setVisibility(View.INVISIBLE);
        waitUnselectedText.setVisibility(View.VISIBLE);
        allSelectedText.setVisibility(View.INVISIBLE);
        allSelectedIcon.setVisibility(View.INVISIBLE);
        allUnselectedText.setVisibility(View.VISIBLE);
    }
}
