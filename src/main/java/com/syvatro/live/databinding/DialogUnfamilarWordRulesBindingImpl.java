/*
 * Binds the views of a dialog layout to typed fields. A static table gives each view id a slot,
 * and mapBindings fills a six-entry array by those slots. The constructor passes slots 1 to 5 to
 * the parent class and keeps slot 0 as the root FrameLayout. No variables or observed fields take
 * part, so a rebind only clears the dirty flag.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jzvd.R;

public class DialogUnfamilarWordRulesBindingImpl extends DialogUnfamilarWordRulesBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must match the index the constructor casts. Slot 0 is kept for the
        // root view, which has no entry in the table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mRootView, 1);
        sViewsWithIds.put(com.syvatro.live.R.id.tv_title, 2);
        sViewsWithIds.put(com.syvatro.live.R.id.tv_content, 3);
        sViewsWithIds.put(com.syvatro.live.R.id.tv_content2, 4);
        sViewsWithIds.put(2131364117, 5);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public DialogUnfamilarWordRulesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the array length: the root at index 0 plus slots 1 to 5. A slot of 6 or
        // more would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DialogUnfamilarWordRulesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.syvatro.live.common.widget.MediumTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[3]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[4]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[2]
            );
        // Clearing the root's own tag and then calling setRootTag lets the binding be found again
        // from the root view.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned. It replaces the initial all-ones flag with 1 and
        // asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, and any nonzero value counts as pending.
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
        // Nothing is stored, and the result is true whatever the id.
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
            // There is no view to write to, so a rebind only resets the flag, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
