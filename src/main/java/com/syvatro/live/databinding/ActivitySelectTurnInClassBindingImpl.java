/*
 * Concrete binding for activity_select_turn_in_class. It walks the inflated tree once, collects
 * the views into an array indexed by slot number, and passes them to the parent constructor. The
 * layout binds no variables and observes no fields, so the rebind cycle tracks a single dirty bit:
 * construction sets it, requestRebind schedules executeBindings, and that call clears it.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ActivitySelectTurnInClassBindingImpl extends ActivitySelectTurnInClassBinding  {

    /**
     * There are no included layouts, so mapBindings fills every slot from view ids alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
     * ids start at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id mTitleBarView lands in bindings[1] and later becomes the
        // mTitleBarView field.
        sViewsWithIds.put(R.id.mTitleBarView, 1);
        sViewsWithIds.put(R.id.mListTitleView, 2);
        sViewsWithIds.put(R.id.mTvProgress, 3);
        sViewsWithIds.put(R.id.mClTipView, 4);
        sViewsWithIds.put(R.id.mIvTip, 5);
        sViewsWithIds.put(R.id.mIvCloseTip, 6);
        sViewsWithIds.put(R.id.mAppBarLayout, 7);
        sViewsWithIds.put(R.id.mTvTurnOutTitle, 8);
        sViewsWithIds.put(R.id.mTurnOutClassCardView, 9);
        sViewsWithIds.put(R.id.mTvTurnInTitle, 10);
        sViewsWithIds.put(R.id.mTvTurnCountKey, 11);
        sViewsWithIds.put(R.id.mTvTurnCountValue, 12);
        sViewsWithIds.put(R.id.mTvTurnCountUnit, 13);
        sViewsWithIds.put(R.id.mFilterView, 14);
        sViewsWithIds.put(R.id.mIvFilter, 15);
        sViewsWithIds.put(R.id.mTvFilter, 16);
        sViewsWithIds.put(R.id.mRvMiniClass, 17);
        sViewsWithIds.put(R.id.mCommonTipsView, 18);
    }
    /**
     * The root ConstraintLayout is held here because the parent class has no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySelectTurnInClassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: slot 0 for the root plus the 18 id slots listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivitySelectTurnInClassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the parent constructor's order, not in slot order. For example,
        // mAppBarLayout comes first but is read from bindings[7]. The 0 means there are no
        // observable fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.synolor.common.widget.tipslayout.CommonTipsView2) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.syvatro.live.control.me.changecourse.widget.ChangeCourseTitleBarView) bindings[1]
            , (com.syvatro.live.control.me.changecourse.widget.ClassCardView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the layout marker set during inflation. setRootTag then
        // ties the root to this binding, so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind pass, which has no expressions to apply.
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
