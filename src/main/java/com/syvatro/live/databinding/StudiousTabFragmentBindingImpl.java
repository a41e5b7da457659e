/*
 * Concrete binding for the tab fragment layout. It maps the ConstraintLayout root to slot 0 and
 * five id'd views to slots 1 to 5, casts them into the parent's fields, and follows the flag
 * protocol of invalidate, check and clear. executeBindings updates no view, and setStudiousVM only
 * records the view model.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class StudiousTabFragmentBindingImpl extends StudiousTabFragmentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 5 index the 6-element array built by mapBindings in the first constructor;
        // slot 0 is the root.
        sViewsWithIds.put(R.id.mTabLayout, 1);
        sViewsWithIds.put(R.id.mTabSkeletonView, 2);
        sViewsWithIds.put(R.id.mStudiousVp, 3);
        sViewsWithIds.put(R.id.mContentSkeletonView, 4);
        sViewsWithIds.put(R.id.mTabTipView, 5);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public  long mDirtyFlags = -1;
    public StudiousTabFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public StudiousTabFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, as nothing observable is registered. Arguments follow the parent's
        // parameter order, so bindings[4], the content skeleton, comes first and bindings[1], the
        // tab layout, third.
        super(bindingComponent, root, 0
            , (com.syvatro.live.control.studious.homepage.common.StudiousListSkeletonView) bindings[4]
            , (com.synolor.common.widget.viewpager.NoScrollViewPager) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (com.syvatro.live.control.studious.homepage.StudiousTabSkeletonView) bindings[2]
            , (com.synolor.common.widget.tipslayout.CommonTipsView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x2, keeping hasPendingBindings true until the first bind pass.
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
        // 20 is the only id accepted. For any other id, false is returned and nothing changes.
        if (20 == variableId) {
            setStudiousVM((com.syvatro.live.control.studious.homepage.StudiousTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStudiousVM(@Nullable com.syvatro.live.control.studious.homepage.StudiousTabViewModel StudiousVM) {
        // Stores the reference only; no flag is set and no rebind is requested.
        this.mStudiousVM = StudiousVM;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, no change is handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The whole bind consists of clearing the flags under the lock.
            mDirtyFlags = 0;
        }
    }
}
