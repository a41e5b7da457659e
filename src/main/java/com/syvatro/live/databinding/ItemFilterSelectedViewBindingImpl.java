/*
 * Creates the binding for item_filter_selected_view from one walk of the view tree, in which
 * mapBindings puts the LinearLayout root in slot 0, tvValue in slot 1 and mRlClose in slot 2. The
 * constructor passes slots 2 and 1 to the base class, clears the root's tag, attaches itself with
 * setRootTag and calls invalidateAll. That schedules a first binding pass that does nothing but
 * clear mDirtyFlags.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

/**
 * item_filter_selected_view declares no variables, so the binding only looks up the views with ids
 * once. Slot 0 is the root, which has no field.
 */
public class ItemFilterSelectedViewBindingImpl extends ItemFilterSelectedViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvValue, 1);
        sViewsWithIds.put(R.id.mRlClose, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set so that a binding counts as pending before the constructor narrows
     * the flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemFilterSelectedViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: root, tvValue and mRlClose.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFilterSelectedViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since the layout has no variables or observables to give
                // bits to.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
