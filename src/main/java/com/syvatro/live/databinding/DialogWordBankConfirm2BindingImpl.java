/*
 * Fills the typed fields of the confirm2 dialog binding from a view lookup. The static table maps
 * view ids to slots 1 to 4. mapBindings returns a five-entry array with the root ConstraintLayout
 * at index 0, and the constructor casts each slot to its field. No variables or observed data are
 * involved, so a rebind only clears a dirty flag.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class DialogWordBankConfirm2BindingImpl extends DialogWordBankConfirm2Binding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The order of these puts fixes the slot numbers. The constructor reads bindings[3] as the
        // negative view and bindings[4] as the positive one, so changing one side means changing
        // the other.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(2131363943, 3);
        sViewsWithIds.put(2131364117, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogWordBankConfirm2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the root at index 0 plus slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DialogWordBankConfirm2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order rather than slot order, which gives
        // slots 3, 4, 2, 1.
        super(bindingComponent, root, 0
            , (com.syvatro.live.common.widget.MediumTextView) bindings[3]
            , (com.syvatro.live.common.widget.MediumTextView) bindings[4]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[2]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called only after mboundView0 is set, so the requested rebind finds every field filled.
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
            // The check is made under the same lock that invalidateAll and executeBindings use
            // when they write the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No value is kept; true is returned for any id.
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
            // Clearing the flag is the whole rebind, because no expressions are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
