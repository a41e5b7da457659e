/*
 * Implements WordBankBottomBtnBinding for a layout rooted in a FrameLayout. The constructor runs
 * mapBindings once into a seven-slot array, passes slots 1 to 6 to the parent in its parameter
 * order, and keeps slot 0 as mboundView0. It then records the binding on the root and calls
 * invalidateAll. Because there are no variables, executeBindings only clears mDirtyFlags, and
 * hasPendingBindings is true from construction until that first run.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class WordBankBottomBtnBindingImpl extends WordBankBottomBtnBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_layout1, 1);
        sViewsWithIds.put(R.id.bottom_btn_normal, 2);
        sViewsWithIds.put(R.id.bottom_btn_press, 3);
        sViewsWithIds.put(R.id.rl_layout2, 4);
        sViewsWithIds.put(R.id.bottom_btn_normal2, 5);
        sViewsWithIds.put(R.id.bottom_btn_press2, 6);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public WordBankBottomBtnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six ids in the static table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public WordBankBottomBtnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Resets the root's view tag once mapping is done, leaving it null.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind so executeBindings runs once before the
        // flags read clean.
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
            // Every id and value is accepted and discarded.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change ever triggers a rebind.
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
