/*
 * Fills in DialogPreviewCardBinding for the preview card layout, which has no variables or
 * expressions. mapBindings collects a three-slot array, with the root in slot 0 and the two
 * id-mapped views in slots 1 and 2. The second constructor hands these to the superclass. A single
 * dirty flag is set by invalidateAll, reported by hasPendingBindings and cleared by
 * executeBindings.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class DialogPreviewCardBindingImpl extends DialogPreviewCardBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivCard, 1);
        sViewsWithIds.put(R.id.close, 2);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public DialogPreviewCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots hold root, ivCard and close; a new mapped id means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DialogPreviewCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The close view sits in slot 2 but comes first in the superclass parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.syvatro.live.common.photoview.PhotoView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings, which here only clears the flag set above.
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
