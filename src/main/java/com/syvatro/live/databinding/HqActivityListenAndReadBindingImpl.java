/*
 * Concrete binding for the listen-and-read layout that resolves its views through mapBindings,
 * tags the root and keeps a dirty-flag word. It declares no variables or observed fields, so a
 * rebind only clears the flag.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class HqActivityListenAndReadBindingImpl extends HqActivityListenAndReadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives the view with id ivTitle slot 1 in the array that mapBindings fills; slot 0 holds
        // the root passed on as rootContainer, which is why the array size is 2.
        sViewsWithIds.put(R.id.ivTitle, 1);
    }

    public HqActivityListenAndReadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HqActivityListenAndReadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.opensource.svgaplayer.SVGAImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the layout's binding tag on the root container, then tags the root with this
        // binding so the root can later be looked up back to this instance.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting the single dirty bit and calling requestRebind schedules executeBindings; until that
     * runs, hasPendingBindings reports true.
     */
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
