/*
 * Builds the concrete view binding for one inflated layout. A static table gives each view id a
 * slot, and mapBindings fills a 30-slot array from the view tree. The private constructor then
 * casts every slot and hands it to the parent constructor. No variables or observed fields exist,
 * so the only state is mDirtyFlags: invalidateAll sets it in the constructor, and executeBindings
 * clears it on the next rebind.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class HqActivityMemorizeWordsBindingImpl extends HqActivityMemorizeWordsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        // Slot numbers start at 1 because mapBindings puts the root container in slot 0. Every id
        // here needs its own slot below the array size of 30 given to mapBindings, or the lookup
        // runs past the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clIndicatorRecyclerView, 1);
        sViewsWithIds.put(R.id.indicatorRecyclerView, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.btnSetting, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.btnLeftArrow, 6);
        sViewsWithIds.put(R.id.btnRightArrow, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.line2, 9);
        sViewsWithIds.put(R.id.btnRecord, 10);
        sViewsWithIds.put(R.id.btnMyPronounce, 11);
        sViewsWithIds.put(R.id.svgaRecording, 12);
        sViewsWithIds.put(R.id.popupMaskView, 13);
        sViewsWithIds.put(R.id.cl_popup_memorize_setting, 14);
        sViewsWithIds.put(R.id.tvScoreLabel, 15);
        sViewsWithIds.put(R.id.bg_view1, 16);
        sViewsWithIds.put(R.id.tvScoreNumber, 17);
        sViewsWithIds.put(R.id.tvScoreStar, 18);
        sViewsWithIds.put(R.id.tvMeaningLabel, 19);
        sViewsWithIds.put(R.id.bg_view2, 20);
        sViewsWithIds.put(R.id.tvMeaningHide, 21);
        sViewsWithIds.put(R.id.tvMeaningShow, 22);
        sViewsWithIds.put(R.id.guideMaskView, 23);
        sViewsWithIds.put(R.id.guideBtnRecord, 24);
        sViewsWithIds.put(R.id.guideText, 25);
        sViewsWithIds.put(R.id.svgaScoreFeedback, 26);
        sViewsWithIds.put(R.id.svgaStarIndicatorLine, 27);
        sViewsWithIds.put(R.id.svgaStarIndicator, 28);
        sViewsWithIds.put(R.id.tvScoreFeedback, 29);
    }
    // dirty flags; all set until the first rebind
    private long mDirtyFlags = -1L;

    public HqActivityMemorizeWordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has to exist before this() runs, because the private constructor
        // casts its slots straight into the parent's final fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludedLayouts, sViewsWithIds));
    }
    private HqActivityMemorizeWordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent constructor expects at that position, in that
        // constructor's order rather than slot order. The leading 0 tells ViewDataBinding that no
        // local fields are observed.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[20]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (android.view.View) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[12]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[26]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[28]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (com.syvatro.live.hq.control.tab.learn.wordexercise.widget.StrokeTextView) bindings[29]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // Clears the root container's view tag. Then setRootTag stores this binding on root, so
        // looking the binding up from that view returns this object.
        this.rootContainer.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set. It moves the flags from -1 to 1 and asks for a
        // rebind, so hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain overwrite is enough because 0x1 is the only flag bit this class uses.
                mDirtyFlags = 0x1L;
        }
        // Lets the base class schedule executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The class has no variable fields, so any variable id is accepted and reported as set
        // while nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed-field notification ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a rebind only clears the flags. After this,
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
