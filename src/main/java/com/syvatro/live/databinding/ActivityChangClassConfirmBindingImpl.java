/*
 * Concrete binding for the class change confirmation layout. mapBindings walks the root once and
 * fills a 14-slot array using the id table. The private constructor casts each slot and passes the
 * views to the parent, and the root ConstraintLayout is kept here. No variables or observable
 * fields exist, so rebinding only sets and clears a dirty flag.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ActivityChangClassConfirmBindingImpl extends ActivityChangClassConfirmBinding {

    /**
     * With no included layouts, only the ids in sViewsWithIds and the root are resolved.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so ids start at 1. For example, R.id.mTitleBarView takes slot 1,
        // which the constructor passes as mTitleBarView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mTitleBarView, 1);
        sViewsWithIds.put(R.id.mListTitleView, 2);
        sViewsWithIds.put(R.id.mTvProgress, 3);
        sViewsWithIds.put(R.id.mClTipView, 4);
        sViewsWithIds.put(R.id.mIvTip, 5);
        sViewsWithIds.put(R.id.mIvCloseTip, 6);
        sViewsWithIds.put(R.id.mClTurnOutView, 7);
        sViewsWithIds.put(R.id.mTvTurnOutTitle, 8);
        sViewsWithIds.put(R.id.mTurnOutClassCardView, 9);
        sViewsWithIds.put(R.id.mClTurnInView, 10);
        sViewsWithIds.put(R.id.mTvTurnInTitle, 11);
        sViewsWithIds.put(R.id.mTurnInClassCardView, 12);
        sViewsWithIds.put(R.id.mStvConfirm, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityChangClassConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 14 is one root slot plus the 13 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityChangClassConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters, not slot numbers: mClTipView comes first from
        // slot 4, then mClTurnInView from slot 10. A mismatched class in a slot makes its cast
        // throw.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.coorchice.library.SuperTextView) bindings[13]
            , (com.syvatro.live.control.me.changecourse.widget.ChangeCourseTitleBarView) bindings[1]
            , (com.syvatro.live.control.me.changecourse.widget.ClassCardView) bindings[12]
            , (com.syvatro.live.control.me.changecourse.widget.ClassCardView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag before setRootTag lets the root hold this binding as its tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so the first scheduled pass runs executeBindings.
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
            // Nonzero flags, including the all-ones starting value, mean a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The id and value are ignored and nothing is stored; the method returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a pass does, since no expressions are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
