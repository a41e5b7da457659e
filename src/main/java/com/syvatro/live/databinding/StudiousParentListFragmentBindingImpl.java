/*
 * Concrete binding for the parent list layout. It maps three id'd views into slots 1 to 3 and the
 * ConstraintLayout root into slot 0, then passes them to the abstract parent. It keeps the
 * dirty-flag protocol of invalidate, check and clear, but executeBindings writes nothing to any
 * view. setStudiousChildVM only stores the view model.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class StudiousParentListFragmentBindingImpl extends StudiousParentListFragmentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the array mapBindings builds; the size 4 in the constructor covers
        // slots 0 to 3.
        sViewsWithIds.put(R.id.mStudiousLv, 1);
        sViewsWithIds.put(R.id.mStudiousListSkeletonView, 2);
        sViewsWithIds.put(R.id.mTipView, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public  long mDirtyFlags = -1;
    public StudiousParentListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public StudiousParentListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since no observable is registered. Arguments follow the parent's
        // parameter order, not slot order, so bindings[2] comes first.
        super(bindingComponent, root, 0
            , (com.syvatro.live.control.studious.homepage.common.StudiousListSkeletonView) bindings[2]
            , (com.synolor.common.widget.pulltorefresh.XListView) bindings[1]
            , (com.synolor.common.widget.tipslayout.CommonTipsView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x2, so hasPendingBindings reports true until the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 18 is accepted. A value of another type under that id throws ClassCastException
        // at the cast.
        if (18 == variableId) {
            setStudiousChildVM((com.syvatro.live.control.studious.homepage.ParentStudiousListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStudiousChildVM(@Nullable com.syvatro.live.control.studious.homepage.ParentStudiousListViewModel StudiousChildVM) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mStudiousChildVM = StudiousChildVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change is ever reported as handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the whole bind here, which ends any pending
            // state.
            mDirtyFlags = 0;
        }
    }
}
