/*
 * Fills the confirm dialog binding's fields from a lookup of its views. The static table assigns
 * view ids to slots 1 to 6, mapBindings fills a seven-entry array with the root FrameLayout at 0,
 * and the constructor casts the slots into the parent's fields. Nothing is bound by expression, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty flag
 * under a lock on this object.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jzvd.R;

public class DialogWordBankConfirmBindingImpl extends DialogWordBankConfirmBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order of these puts: 1 is the inner LinearLayout, 2 to 4 are the
        // text views, and 5 and 6 use raw ids. The constructor's casts depend on this order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mRootView, 1);
        sViewsWithIds.put(com.syvatro.live.R.id.tv_title, 2);
        sViewsWithIds.put(com.syvatro.live.R.id.tv_content, 3);
        sViewsWithIds.put(com.syvatro.live.R.id.tv_content2, 4);
        sViewsWithIds.put(2131363943, 5);
        sViewsWithIds.put(2131364117, 6);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public DialogWordBankConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the root at index 0 plus slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DialogWordBankConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is set by the parent constructor's parameters: slots 5 and 6 are the negative
        // and positive views, slot 1 is the inner layout, then text slots 3, 4 and 2.
        super(bindingComponent, root, 0
            , (com.syvatro.live.common.widget.MediumTextView) bindings[5]
            , (com.syvatro.live.common.widget.MediumTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[3]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[4]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[2]
            );
        // The root is a FrameLayout that wraps the LinearLayout in slot 1.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes last, so the dirty flag is set to 1 and a rebind is requested only once every
        // field exists.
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
            // A nonzero flag means a rebind is still pending; the flag holds either all ones
            // before construction finishes or 1 afterwards.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted, and nothing is stored.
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
            // With no expressions to evaluate, clearing the flag is all that a rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
