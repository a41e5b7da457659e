/*
 * Fills WordBankBottomBtn2Binding from a layout whose root is a LinearLayout. One mapBindings pass
 * over the tree yields a seven-slot array, where slot 0 is the root and slots 1 to 6 are the views
 * with ids. With no variables or observed fields, binding work is only the mDirtyFlags cycle:
 * invalidateAll sets it to 1, requestRebind schedules executeBindings, and executeBindings clears
 * it to 0.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class WordBankBottomBtn2BindingImpl extends WordBankBottomBtn2Binding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers in this table decide which array entry each super argument below reads.
        sViewsWithIds.put(R.id.rl_layout1, 1);
        sViewsWithIds.put(R.id.bottom_btn_normal, 2);
        sViewsWithIds.put(R.id.bottom_btn_press, 3);
        sViewsWithIds.put(R.id.rl_layout2, 4);
        sViewsWithIds.put(R.id.bottom_btn_normal2, 5);
        sViewsWithIds.put(R.id.bottom_btn_press2, 6);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public WordBankBottomBtn2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public WordBankBottomBtn2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: bottomBtnNormal takes
        // slot 2, bottomBtnNormal2 slot 5, bottomBtnPress slot 3, bottomBtnPress2 slot 6, then the
        // two layouts slots 1 and 4. Swapping two ImageView slots still compiles but binds the
        // wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
