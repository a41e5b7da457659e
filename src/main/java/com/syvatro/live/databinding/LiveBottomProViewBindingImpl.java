/*
 * Concrete binding for live_bottom_pro_view that resolves ten views in one pass (the root plus
 * nine ids) and holds no bound data afterwards. The id table fixes each view's slot in the array
 * built by mapBindings. The array constructor then routes slots to the parent's fields, whose
 * order differs from slot order. A single dirty flag tracks rebinding: invalidateAll raises it,
 * executeBindings clears it, and hasPendingBindings reads it, all under the instance lock.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class LiveBottomProViewBindingImpl extends LiveBottomProViewBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        // Slots follow the order of the puts, with slot 0 for the root; for example
        // mRlSwitchCameraPor is slot 2 and mIvSwitchCameraPor is slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mBtnTuyaPor, 1);
        sViewsWithIds.put(R.id.mRlSwitchCameraPor, 2);
        sViewsWithIds.put(R.id.mIvSwitchCameraPor, 3);
        sViewsWithIds.put(R.id.mRlToggleCameraPor, 4);
        sViewsWithIds.put(R.id.mIvToggleCameraPor, 5);
        sViewsWithIds.put(R.id.mRlToggleMicroPor, 6);
        sViewsWithIds.put(R.id.mIvToggleMicroPor, 7);
        sViewsWithIds.put(R.id.mRlSwitchFullScreenPor, 8);
        sViewsWithIds.put(R.id.mIvSwitchFullScreenPor, 9);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public LiveBottomProViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers the root at index 0 and the nine table entries at indexes 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludedLayouts, sViewsWithIds));
    }
    public LiveBottomProViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are chosen to match the parent's parameter order, not ascending order; for example
        // the third argument, mIvSwitchFullScreenPor, is bindings[9] because its id was put at 9.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock so that hasPendingBindings on another thread sees either
                // the old value or the new one.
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
            // Accepts any id and value and stores nothing, because this binding has no variables.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The only work done is resetting the flag; the views are left untouched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
