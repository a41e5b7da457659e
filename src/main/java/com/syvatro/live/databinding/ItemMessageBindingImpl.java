/*
 * Concrete binding for item_message that locates the layout's views once and has no variables or
 * expressions to refresh. The public constructor calls mapBindings, which walks the inflated tree
 * and fills a nine-slot array. Slot 0 is the root ConstraintLayout, and slots 1 to 8 are the views
 * whose resource ids are listed in sViewsWithIds. The private constructor then hands those slots
 * to the parent's fields in the parent's field order. The dirty flag is the only mutable state:
 * invalidateAll sets it and executeBindings clears it, both under the instance lock, so a rebind
 * ends with nothing pending.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ItemMessageBindingImpl extends ItemMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; mRlChecked is slot 8, which is why
        // bindings[8] is the first view passed to super.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mRlType, 1);
        sViewsWithIds.put(R.id.mTvMsgNum, 2);
        sViewsWithIds.put(R.id.mTitle, 3);
        sViewsWithIds.put(R.id.mTvTime, 4);
        sViewsWithIds.put(R.id.mViewLine1, 5);
        sViewsWithIds.put(R.id.mTvContent, 6);
        sViewsWithIds.put(R.id.mViewLine2, 7);
        sViewsWithIds.put(R.id.mRlChecked, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so the object counts as having pending bindings before
     * invalidateAll narrows the value to the single bit 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.coorchice.library.SuperTextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, which here only clears the flag.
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
        return false;
    }
}
