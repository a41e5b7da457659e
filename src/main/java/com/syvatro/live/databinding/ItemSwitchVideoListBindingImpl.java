/*
 * Finds the switch-video item's views in an inflated tree and keeps a pending-binding mask, with
 * no variables or observed fields to apply. Two ids map to array slots, the root fills slot 0, and
 * the constructor passes the slots up in field order. invalidateAll sets the mask and schedules a
 * pass, hasPendingBindings reads it, and executeBindings clears it, all under this object's lock.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class ItemSwitchVideoListBindingImpl extends ItemSwitchVideoListBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so the two ids use slots 1 and 2.
        sViewsWithIds.put(R.id.video_poster, 1);
        sViewsWithIds.put(R.id.tv_video_name, 2);
    }

    public ItemSwitchVideoListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 means the root plus two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemSwitchVideoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tv_video_name was mapped to 2, so bindings[2] becomes tvVideoName; 0 means no observed
        // fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.coorchice.library.SuperTextView) bindings[2]
            , (com.syvatro.live.common.widget.RoundImageView) bindings[1]
            );
        // Root tag is cleared, then setRootTag records this binding on root.
        this.llRoot.setTag(null);
        setRootTag(root);
        // Called after field initializers, so the all-ones start becomes 1 and a pass is
        // scheduled.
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
            // Any set bit means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id without storing a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing ever requests a rebind from here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the mask only; the views keep whatever they show.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
