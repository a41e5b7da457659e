/*
 * Completes the preview row binding by mapping seven slots once. The public constructor runs
 * mapBindings over the static table and casts the slots into the parent's fields. It then clears
 * the root's plain tag, stores itself on the root and calls invalidateAll. executeBindings later
 * only clears the dirty flag.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

/**
 * item_preview_before_class declares no variables, so the binding only looks up the views with ids
 * once. Slot 0 is the root, which has no field.
 */
public class ItemPreviewBeforeClassBindingImpl extends ItemPreviewBeforeClassBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rlRoot takes slot 1, so it is a separate view inside the tree; the actual root at slot 0
        // is the LinearLayout held in mboundView0.
        sViewsWithIds.put(R.id.rlRoot, 1);
        sViewsWithIds.put(R.id.iv, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.ivIntegral, 4);
        sViewsWithIds.put(R.id.ivCompleteTag, 5);
        sViewsWithIds.put(R.id.tvNoCompleteTag, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits are set at first; the constructor's invalidateAll lowers the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemPreviewBeforeClassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six id slots plus the root give the size of 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPreviewBeforeClassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order (iv, ivCompleteTag, ivIntegral, rlRoot, tvName, tvNoCompleteTag)
        // takes slots 2, 5, 4, 1, 3 and 6, so the table and these indexes must change together.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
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
            // True until the rebind requested at construction, or by a later invalidateAll, has
            // run executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so there is no field change to react to.
        return false;
    }
}
