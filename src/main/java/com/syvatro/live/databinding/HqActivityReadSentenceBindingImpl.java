/*
 * Concrete binding for the hq_activity_read_sentence layout. The public constructor has
 * mapBindings fill a 25-slot array from the root using sViewsWithIds. The private constructor
 * casts each slot to its field's type and hands them to the base class. It then tags the root and
 * calls invalidateAll, which requests a rebind. Because the layout has no variables or observable
 * fields, the binding cycle only sets and clears mDirtyFlags, under synchronized(this) in every
 * method that touches it.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class HqActivityReadSentenceBindingImpl extends HqActivityReadSentenceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Gives the slot index for each view id, 1 through 24, with 0 kept for the root. Ids with
     * underscores, such as cl_popup_memorize_setting and bg_view1, appear here with that spelling,
     * while their fields are clPopupMemorizeSetting and bgView1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.clIndicatorRecyclerView, 1);
        sViewsWithIds.put(R.id.indicatorRecyclerView, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.btnSetting, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.btnLeftArrow, 6);
        sViewsWithIds.put(R.id.btnRightArrow, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.btnRecord, 9);
        sViewsWithIds.put(R.id.btnMyPronounce, 10);
        sViewsWithIds.put(R.id.svgaRecording, 11);
        sViewsWithIds.put(R.id.popupMaskView, 12);
        sViewsWithIds.put(R.id.cl_popup_memorize_setting, 13);
        sViewsWithIds.put(R.id.tvScoreLabel, 14);
        sViewsWithIds.put(R.id.bg_view1, 15);
        sViewsWithIds.put(R.id.tvScoreNumber, 16);
        sViewsWithIds.put(R.id.tvScoreStar, 17);
        sViewsWithIds.put(R.id.guideMaskView, 18);
        sViewsWithIds.put(R.id.guideBtnRecord, 19);
        sViewsWithIds.put(R.id.guideText, 20);
        sViewsWithIds.put(R.id.svgaScoreFeedback, 21);
        sViewsWithIds.put(R.id.svgaStarIndicatorLine, 22);
        sViewsWithIds.put(R.id.svgaStarIndicator, 23);
        sViewsWithIds.put(R.id.tvScoreFeedback, 24);
    }

    public HqActivityReadSentenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root plus the 24 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludedLayouts, sViewsWithIds));
    }
    /**
     * Casts follow the base parameter order: slot 15 becomes bgView1, slot 0 becomes
     * rootContainer, and slot 24 becomes the StrokeTextView tvScoreFeedback. A slot holding a
     * different class throws ClassCastException here.
     */
    private HqActivityReadSentenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[15]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[19]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[11]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[21]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[23]
            , (android.view.View) bindings[22]
            , (com.syvatro.live.hq.control.tab.learn.wordexercise.widget.StrokeTextView) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // Clears the root container's plain tag, then setRootTag links this binding to root for
        // later lookup from the view.
        this.rootContainer.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings stays true until it runs.
        invalidateAll();
    }

    /**
     * Overwrites the all-bits initial value with bit 0 under the lock, then asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock. True means a scheduled executeBindings has not yet run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing observable is bound, so no field change can mark the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag and does nothing else, because the layout holds no binding expressions.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
