/*
 * Holds typed references to the views of the oral practice report layout and runs the data binding
 * lifecycle for it, even though the layout binds no variables. A static table maps each view id to
 * a slot in a bindings array. The public constructor has mapBindings fill a 39-slot array from the
 * root view, and the array constructor casts each slot into a superclass field, with slot 0 kept
 * for the root ConstraintLayout. invalidateAll, hasPendingBindings and executeBindings all read or
 * write mDirtyFlags under the object's lock, and executeBindings only clears it because nothing is
 * written to views.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class ActivityAiOralPracticeReportBindingImpl extends ActivityAiOralPracticeReportBinding {

    /**
     * Set to null because this layout has no included layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the slot in the bindings array where mapBindings stores the view with that
        // id. Slots 1 to 38 are used here and slot 0 holds the root, so the array size passed to
        // mapBindings must be at least 39. Moving an index here requires changing the matching
        // cast in the array constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mClTitleBar, 1);
        sViewsWithIds.put(R.id.mIvBack, 2);
        sViewsWithIds.put(R.id.mTvTitle, 3);
        sViewsWithIds.put(R.id.mNsContent, 4);
        sViewsWithIds.put(R.id.mClContent, 5);
        sViewsWithIds.put(R.id.mClTopLayout, 6);
        sViewsWithIds.put(R.id.mIvTopBg, 7);
        sViewsWithIds.put(R.id.guideline1, 8);
        sViewsWithIds.put(R.id.mIvLogo, 9);
        sViewsWithIds.put(R.id.guideline2, 10);
        sViewsWithIds.put(R.id.mTvNum, 11);
        sViewsWithIds.put(R.id.mTvReportTitle, 12);
        sViewsWithIds.put(R.id.guideline3, 13);
        sViewsWithIds.put(R.id.mIvUserInfoBg, 14);
        sViewsWithIds.put(R.id.guideline4, 15);
        sViewsWithIds.put(R.id.mIvAvatar, 16);
        sViewsWithIds.put(R.id.mTvUserName, 17);
        sViewsWithIds.put(R.id.mTvReportTime, 18);
        sViewsWithIds.put(R.id.mTvClassName, 19);
        sViewsWithIds.put(R.id.mLlLcd, 20);
        sViewsWithIds.put(R.id.mIvfluencyComment, 21);
        sViewsWithIds.put(R.id.mTvfluencyCommentTitle, 22);
        sViewsWithIds.put(R.id.mTvfluencyComment, 23);
        sViewsWithIds.put(R.id.mLlZqd, 24);
        sViewsWithIds.put(R.id.mIvaccuracyComment, 25);
        sViewsWithIds.put(R.id.mTvaccuracyCommentTitle, 26);
        sViewsWithIds.put(R.id.mTvaccuracyComment, 27);
        sViewsWithIds.put(R.id.mLlsuggest, 28);
        sViewsWithIds.put(R.id.mIvsuggestComment, 29);
        sViewsWithIds.put(R.id.mTvsuggestCommentTitle, 30);
        sViewsWithIds.put(R.id.mTvsuggest, 31);
        sViewsWithIds.put(R.id.mClBottom, 32);
        sViewsWithIds.put(R.id.mBtnSave, 33);
        sViewsWithIds.put(R.id.mBtnShare, 34);
        sViewsWithIds.put(R.id.mClBuild, 35);
        sViewsWithIds.put(R.id.mIvBuild, 36);
        sViewsWithIds.put(R.id.mTvBuild, 37);
        sViewsWithIds.put(R.id.mIvCloseBuild, 38);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityAiOralPracticeReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 covers slots 0 through 38: the root plus the 38 views with ids listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    public ActivityAiOralPracticeReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. The casts follow the superclass parameter
        // order, not slot order, so the first argument is guideline1 from slot 8 and the fifth is
        // mBtnSave from slot 33.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (pl.droidsonroids.gif.GifImageView) bindings[36]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[19]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[22]
            , (android.widget.TextView) bindings[31]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[30]
            );
        // Slot 0 always holds the root view that mapBindings started from.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that the data binding layout places on bound views, leaving the root's
        // tag null.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding(root) can find
        // it later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind as soon as construction ends.
        invalidateAll();
    }

    /**
     * Sets flag 0 (0x1), the only flag this layout has, and then asks for a rebind. It assigns
     * rather than ORs because no other bits exist to keep.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction or invalidateAll until executeBindings resets the flags to 0.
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

    /**
     * The layout declares no variables, so the value is ignored and true is returned for any
     * variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No local fields are observed (the count passed to the superclass is 0), so the switch has no
     * cases and every change returns false, which requests no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * The only work is resetting the dirty flags under the lock, because there are no expressions
     * to evaluate or views to update.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
