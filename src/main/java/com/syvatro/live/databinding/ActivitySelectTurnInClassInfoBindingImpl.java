/*
 * Concrete binding for activity_select_turn_in_class_info. One pass of mapBindings over the
 * inflated tree gathers the views into an array by slot, and the private constructor casts each
 * slot and passes it to the parent. No variables or observable fields exist, so a single dirty bit
 * drives the rebind cycle: it is set on construction and cleared when executeBindings runs.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ActivitySelectTurnInClassInfoBindingImpl extends ActivitySelectTurnInClassInfoBinding  {

    /**
     * A null includes table means no slot is filled from an included layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to a slot in the bindings array; slot 0 belongs to the root, so the ids
     * are numbered from 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mTitleBarView, 1);
        sViewsWithIds.put(R.id.mListTitleView, 2);
        sViewsWithIds.put(R.id.mTvProgress, 3);
        sViewsWithIds.put(R.id.mClTipView, 4);
        sViewsWithIds.put(R.id.mIvTip, 5);
        sViewsWithIds.put(R.id.mTvTip1, 6);
        sViewsWithIds.put(R.id.mTvTip2, 7);
        sViewsWithIds.put(R.id.mIvCloseTip, 8);
        // For example, mNestedScrollView goes to bindings[9] and is cast to NestedScrollView in
        // the constructor below.
        sViewsWithIds.put(R.id.mNestedScrollView, 9);
        sViewsWithIds.put(R.id.mClTurnOutView, 10);
        sViewsWithIds.put(R.id.mTvTurnOutTitle, 11);
        sViewsWithIds.put(R.id.mTurnInClassCardView, 12);
        sViewsWithIds.put(R.id.mTvTurnInTitle, 13);
        sViewsWithIds.put(R.id.mTvTurnInTip, 14);
        sViewsWithIds.put(R.id.mRvLectureSchedule, 15);
        sViewsWithIds.put(R.id.mClBottomBtnView, 16);
        sViewsWithIds.put(R.id.mStvConfirm, 17);
    }
    /**
     * The root ConstraintLayout, which the parent class exposes through no field.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySelectTurnInClassInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root at index 0 plus the 17 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivitySelectTurnInClassInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order. For example,
        // mClBottomBtnView comes first but is read from bindings[16]. The 0 means there are no
        // observable fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.coorchice.library.SuperTextView) bindings[17]
            , (com.syvatro.live.control.me.changecourse.widget.ChangeCourseTitleBarView) bindings[1]
            , (com.syvatro.live.control.me.changecourse.widget.ClassCardView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag left on the root during inflation; setRootTag then links the root view
        // to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests an initial bind pass, which has nothing to set.
        invalidateAll();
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
