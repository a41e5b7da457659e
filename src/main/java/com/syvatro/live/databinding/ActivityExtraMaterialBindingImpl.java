/*
 * Concrete binding for activity_extra_material that maps the root and three ids into a 4-slot
 * array with one mapBindings pass and hands the views to the abstract parent. The root FrameLayout
 * is passed straight in as mLlContent instead of being kept in a field of its own. The constructor
 * then tags the root and requests a rebind, which only clears mDirtyFlags since the layout has no
 * variables or expressions.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ActivityExtraMaterialBindingImpl extends ActivityExtraMaterialBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // maps view ids to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root is not listed because it occupies slot 0; these numbers must match the indices
        // cast in the constructor below.
        sViewsWithIds.put(R.id.mRecyclerView, 1);
        sViewsWithIds.put(R.id.mActivityTitleViewBackground, 2);
        sViewsWithIds.put(R.id.mActivityTitleView, 3);
    }

    public ActivityExtraMaterialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityExtraMaterialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, passed as mLlContent, so no separate root field is kept.
        super(bindingComponent, root, 0
            , (com.synolor.common.widget.titlebar.LImageRTextFullScreenTitle) bindings[3]
            , (com.synolor.common.widget.titlebar.LImageRTextFullScreenTitle) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clears the root's mapping tag through the parent's field, as mLlContent is the root.
        mLlContent.setTag(null);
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
        // Accepts any id and drops the value, returning true, as the layout declares no variables.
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
