/*
 * Fills the five views of the parent type, root included, from one mapBindings pass over the
 * inflated tree. sViewsWithIds gives slots 1 to 4 by view id, and slot 0 holds the root
 * RelativeLayout. With no variables or observable fields, its binding methods only set, read and
 * clear mDirtyFlags.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class LiveTuyaLayoutBindingImpl extends LiveTuyaLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers must match the bindings[] indexes cast in the constructor; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.mTuyaWebView, 1);
        sViewsWithIds.put(R.id.mEditTuYaMode, 2);
        sViewsWithIds.put(R.id.mEditTuYaModePor, 3);
        sViewsWithIds.put(R.id.mRlSwitchFullScreenPorTuya, 4);
    }

    public LiveTuyaLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is four mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LiveTuyaLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.tencent.smtt.sdk.WebView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // this.root is the field set in super() from bindings[0]. The bare root on the next line
        // is the constructor's View parameter, which hides the field without this.
        this.root.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and requests a rebind, so hasPendingBindings is true until that
        // pass runs.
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
        // No variables exist; any id is reported as set and the value is dropped.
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
            // There is nothing to push to the views, so executing only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
