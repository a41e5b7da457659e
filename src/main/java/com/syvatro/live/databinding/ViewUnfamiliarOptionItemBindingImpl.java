/*
 * A concrete binding for the option item layout that resolves its three views by position and
 * binds no data. The id table maps the two labels to slots 1 and 2, mapBindings places the root
 * LinearLayout at slot 0, and the constructor passes all three in slot order. Construction ends
 * with invalidateAll, which requests a rebind that only clears the dirty flag.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;

public class ViewUnfamiliarOptionItemBindingImpl extends ViewUnfamiliarOptionItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
        null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers match the constructor's indexes: mTvContent goes to 1 and mTvContent2
        // to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTvContent, 1);
        sViewsWithIds.put(R.id.mTvContent2, 2);
    }

    public long mDirtyFlags = -1L;

    public ViewUnfamiliarOptionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus two id-mapped labels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }
    public ViewUnfamiliarOptionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This is the only one of these bindings whose slots pass to the parent in plain order (0,
        // 1, 2), because the parameter order matches the id table.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (BoldTextView) bindings[1]
            , (BoldTextView) bindings[2]
            );
        // Clears the root view's tag, and setRootTag then puts this binding on it.
        this.mClRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero flag makes hasPendingBindings true until executeBindings runs.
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
        // Any variable id is reported as set, although nothing is stored.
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
            // Nothing else happens on rebind, because no view values depend on data.
            mDirtyFlags = 0;
        }
    }
}
