/*
 * Implements the unfamilar word description binding. A six-entry id table assigns slots 1 to 6,
 * and mapBindings fills a seven-slot array with slot 0 as the root FrameLayout. The constructor
 * then passes the slots on in field order. With no variables, the dirty flag is the only state:
 * invalidateAll sets it, requestRebind schedules executeBindings, and executeBindings clears it.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jzvd.R;

public class DialogUnfamilarWordDescBindingImpl extends DialogUnfamilarWordDescBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must agree with the constructor's indexes. For example, tv_title is slot 2
        // and becomes tvTitle, which is passed last.
        sViewsWithIds.put(R.id.mRootView, 1);
        sViewsWithIds.put(com.syvatro.live.R.id.tv_title, 2);
        sViewsWithIds.put(com.syvatro.live.R.id.tv_content, 3);
        sViewsWithIds.put(com.syvatro.live.R.id.tv_content2, 4);
        sViewsWithIds.put(com.syvatro.live.R.id.tv_content3, 5);
        sViewsWithIds.put(com.syvatro.live.R.id.mPositiveTv, 6);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public DialogUnfamilarWordDescBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the six mapped views plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Casts pick slots by number, so mPositiveTv comes from bindings[6] even though it is the
     * first view argument.
     */
    public DialogUnfamilarWordDescBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.syvatro.live.common.widget.MediumTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[3]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[4]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[5]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x1 under the lock, overriding its all-ones initial value, and
        // schedules a pass.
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
            // Stays pending from construction until executeBindings zeroes the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id, because the binding has no variables.
        boolean variableSet = true;
            return variableSet;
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
