/*
 * Finds the player views in the inflated tree and keeps the dirty flag that the runtime checks.
 * mapBindings puts the root in slot 0 and the two listed ids in slots 1 and 2; the constructor
 * casts them into the superclass fields and schedules a rebind. executeBindings only resets the
 * flag.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.liteav.demo.superplayer.xh.XhSuperPlayerView;
import com.syvatro.live.R;

public class ActivitySuperPlayerBindingImpl extends ActivitySuperPlayerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The player container is slot 1 and the player view is slot 2; with the root at slot 0,
        // the array size is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.superplayer_rl_player, 1);
        sViewsWithIds.put(R.id.mSuperPlayerView, 2);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public ActivitySuperPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivitySuperPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 fills the first parameter and slot 1 the second, so the table and this call must
        // change together.
        super(bindingComponent, root, 0
            , (XhSuperPlayerView) bindings[2]
            , (RelativeLayout) bindings[1]
            );
        // The root has no id entry and must be a RelativeLayout, distinct from the container in
        // slot 1.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the marker tag on the root once mapping is done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initializer with 0x1 and schedules executeBindings.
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
            // True from invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without keeping the value.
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
            // Resetting the flag is all a rebind does, since no view depends on an expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
