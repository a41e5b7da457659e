/*
 * Fills the abstract parent's view fields for hq_activity_read_sentence_hw. A static map gives
 * each view id a slot number. mapBindings walks the inflated tree and fills an array with one
 * entry per slot, with the root in slot 0, and the private constructor casts each slot into the
 * parent constructor. The layout has no variables or expressions. The dirty flag therefore only
 * records whether a rebind is pending: invalidateAll sets it and asks for a rebind, and
 * executeBindings clears it.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class HqActivityReadSentenceHwBindingImpl extends HqActivityReadSentenceHwBinding  {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 24. Slot 0 is kept for the root, which needs no id entry.
        sViewsWithIds = new android.util.SparseIntArray();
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
    /**
     * Starts with all bits set, so the binding counts as pending even before invalidateAll. Every
     * read and write holds the lock on this binding.
     */
    private long mDirtyFlags = -1L;

    public HqActivityReadSentenceHwBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 25 entries: 24 id slots plus root slot 0. It must cover the highest slot
        // in sViewsWithIds, or the map would point past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private HqActivityReadSentenceHwBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields. Each cast takes the slot the map gave its id. For
        // example, bg_view1 maps to 15, so bindings[15] becomes bgView1, and the root,
        // bindings[0], becomes rootContainer.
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
        this.rootContainer.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view returns this
        // instance instead of building a new one.
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings. The actual bind happens later,
        // not inside the constructor.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write into the views, so this only clears the flag, and
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still pending. The only values used are -1 at creation,
            // 1 after invalidateAll and 0 after a bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and returns true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }
}
