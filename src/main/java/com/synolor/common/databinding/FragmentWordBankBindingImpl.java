/*
 * Concrete binding for fragment_word_bank that looks up its views by id once and exposes them
 * through the base class fields. It has no binding variables or observed fields, so its only state
 * is one dirty-flag word. Construction marks that word dirty and requests a rebind, and
 * executeBindings simply clears it. setVariable and onFieldChange return fixed results and change
 * nothing.
 */
package com.synolor.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.synolor.common.R;

public class FragmentWordBankBindingImpl extends FragmentWordBankBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings has no include tags to resolve.
        sIncludes = null;
        // Each id maps to the slot its view takes in the bindings array. Slot 0 is kept for the
        // root, and the constructor reads the views back from slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.ll_content_item, 2);
        sViewsWithIds.put(R.id.ll_study_material_item, 3);
        sViewsWithIds.put(R.id.mCommonTipsView, 4);
    }

    @NonNull
    public final FrameLayout mRootFrame;

    public FragmentWordBankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: the root at slot 0 plus the four views mapped by
        // id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FragmentWordBankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (com.synolor.common.widget.tipslayout.CommonTipsView) bindings[4]
        );
        // Slot 0 holds the root FrameLayout. Its tag is cleared, setRootTag then links the root to
        // this binding, and invalidateAll schedules the first binding pass.
        this.mRootFrame = (android.widget.FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single bit this binding uses; it replaces the all-ones starting value of
            // the field.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the all-ones initial value, means a binding pass is
            // still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change never marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
