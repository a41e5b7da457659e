/*
 * Connects the eight id-bearing views of activity_prev_change_class to the fields of
 * ActivityPrevChangeClassBinding. mapBindings walks the inflated tree once to fill a slot array,
 * and the private constructor casts the slots into the base. The only state is a dirty-flag word
 * that invalidateAll sets and executeBindings clears, since the layout has no variables.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

/**
 * activity_prev_change_class declares no variables, so the binding only looks up the views with ids
 * once. Slot 0 is the root, which has no field.
 */
public class ActivityPrevChangeClassBindingImpl extends ActivityPrevChangeClassBinding {

    /**
     * No includes, and each view id is tied to a fixed slot for mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mBackView, 1);
        sViewsWithIds.put(R.id.mRvPreClass, 2);
        sViewsWithIds.put(R.id.mCommonTipsView, 3);
        sViewsWithIds.put(R.id.mClBottomView, 4);
        sViewsWithIds.put(R.id.mLlCheckAllView, 5);
        sViewsWithIds.put(R.id.mIvCheck, 6);
        sViewsWithIds.put(R.id.mTvSelectCount, 7);
        sViewsWithIds.put(R.id.mStvChange, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Begins with all bits set; the constructor's invalidateAll leaves only bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPrevChangeClassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, then the eight ids at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPrevChangeClassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base fields, not the slots. For example, mClBottomView is second and
        // uses slot 4, while mRvPreClass is sixth and uses slot 2.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.synolor.common.widget.tipslayout.CommonTipsView2) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.coorchice.library.SuperTextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag after mapping; setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the single pass needed; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding ever uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a pass is still due; for example, 0x1 gives true and 0 gives false.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared, so the call reports success and stores nothing.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The whole pass is this reset; no view properties are set.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a reason to rebind.
        return false;
    }
}
