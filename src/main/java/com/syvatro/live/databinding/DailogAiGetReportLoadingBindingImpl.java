/*
 * Maps the inflated layout into four slots and passes the root ConstraintLayout and three children
 * to the parent constructor. It then schedules a first pass. No variables or observables exist, so
 * each pass only clears the dirty flag and changes no view.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class DailogAiGetReportLoadingBindingImpl extends DailogAiGetReportLoadingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root ConstraintLayout is slot 0 and needs no entry; the three children are found by
        // id at slots 1 to 3.
        sViewsWithIds.put(R.id.mIvBuild, 1);
        sViewsWithIds.put(R.id.mTvBuild, 2);
        sViewsWithIds.put(R.id.mIvClose, 3);
    }

    public DailogAiGetReportLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DailogAiGetReportLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root goes in as mClBuild, so no separate root field is kept. bindings[3] is passed
        // third because the parent's third parameter is mIvClose, and bindings[2] goes last for
        // mTvBuild.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (pl.droidsonroids.gif.GifImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Only the root is tag-cleared; the three children located by id keep their tags
        // untouched.
        this.mClBuild.setTag(null);
        setRootTag(root);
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
        // Every id is reported as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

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
