/*
 * Binds a layout whose root is a RelativeLayout. The constructor maps the view tree once into a
 * four-slot array, passes slots 1 to 3 (a ConstraintLayout and two RoundImageViews) to the parent
 * binding, and keeps slot 0 as the root. There are no variables or observed fields, so binding
 * work is only the mDirtyFlags cycle. The flags start with all bits set, invalidateAll sets them
 * to 1, and executeBindings, scheduled by requestRebind, clears them to 0.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class ViewUnfamiliarOptionItemImgBindingImpl extends ViewUnfamiliarOptionItemImgBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each view id maps to its slot in the bindings array, and slot 0 is kept for the root;
        // R.id.mIvContent2 therefore lands in slot 3 and becomes the second RoundImageView
        // argument below.
        sViewsWithIds.put(R.id.mClRoot, 1);
        sViewsWithIds.put(R.id.mIvContent, 2);
        sViewsWithIds.put(R.id.mIvContent2, 3);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ViewUnfamiliarOptionItemImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is the root slot plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ViewUnfamiliarOptionItemImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.syvatro.live.common.widget.RoundImageView) bindings[2]
            , (com.syvatro.live.common.widget.RoundImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Accepts any id and value without storing either, and always returns true.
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
