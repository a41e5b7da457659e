/*
 * Resolves the image screen's views from the inflated tree and tracks whether a rebind is pending.
 * Three ids map to slots 1 to 3, and the root fills slot 0; the constructor casts the slots into
 * the superclass fields and marks the binding dirty. A rebind only clears the flag, because
 * executeBindings touches no view.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bm.library.PhotoView;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.syvatro.live.R;

public class ActivitySupImageBindingImpl extends ActivitySupImageBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three ids plus the root at slot 0 give the array size 4 used by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTitleView, 1);
        sViewsWithIds.put(R.id.mFileTitle, 2);
        sViewsWithIds.put(R.id.mImageView, 3);
    }

    public ActivitySupImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivitySupImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes mRootCl, so this class needs no separate root field.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (PhotoView) bindings[3]
            , (LinearLayout) bindings[0]
            , (LImageRImageTitle) bindings[1]
            );
        // Clears the runtime's marker tag on the root through mRootCl, which holds the same view.
        this.mRootCl.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and schedules executeBindings.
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
            // Nonzero from invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and the value is not kept.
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
            // Clearing the flag is the whole rebind; there is nothing to write into views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
