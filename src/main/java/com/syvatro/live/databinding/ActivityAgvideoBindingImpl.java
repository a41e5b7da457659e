/*
 * Builds the binding for activity_agvideo from the array that mapBindings fills. Slot 0 is the
 * LinearLayout root and slot 1 is the player found by its ID. With no variables or expressions in
 * the layout, rebinding only tracks a dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.supinfo.JzvdStdShowTitleAfterFullscreen3;

public class ActivityAgvideoBindingImpl extends ActivityAgvideoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.ag_player maps to slot 1, so bindings[1] becomes agPlayer; the array size of 2
        // covers this slot plus the root.
        sViewsWithIds.put(R.id.ag_player, 1);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityAgvideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ActivityAgvideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (JzvdStdShowTitleAfterFullscreen3) bindings[1]
            );
        // The root has no ID entry in the table, so it sits in slot 0 and is kept here in its own
        // field rather than in the base class.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the mapping tag from the root before the binding itself is attached to it as the
        // root tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and schedules a rebind, so a new binding reports pending work
        // until executeBindings clears the flag.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions need evaluating, so a rebind consists only of resetting the flag to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
