/*
 * Wires the dialog's inflated layout to the superclass's view fields. mapBindings fills a 12-slot
 * array from the view tree, with the root at slot 0 and the eleven ids in sViewsWithIds at their
 * listed slots. The private constructor then casts each slot into the superclass. With no
 * variables or observed fields, the dirty flag only tracks one pending rebind: invalidateAll sets
 * it and executeBindings clears it.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class DialogChangCourseResultInfoBindingImpl extends DialogChangCourseResultInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each slot is an index read by a cast below; for example, R.id.mBtnCancel at 9 is passed
        // first, as bindings[9].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mClContent, 1);
        sViewsWithIds.put(R.id.mIvTopBg, 2);
        sViewsWithIds.put(R.id.mIvStatus, 3);
        sViewsWithIds.put(R.id.mViewSpace1, 4);
        sViewsWithIds.put(R.id.mTvStatus, 5);
        sViewsWithIds.put(R.id.mViewSpace2, 6);
        sViewsWithIds.put(R.id.mTvDesc, 7);
        sViewsWithIds.put(R.id.mRvFailList, 8);
        sViewsWithIds.put(R.id.mBtnCancel, 9);
        sViewsWithIds.put(R.id.mBtnConfirm, 10);
        sViewsWithIds.put(R.id.mIvClose, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits set keeps the binding dirty until the constructor's invalidateAll narrows the value
     * to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogChangCourseResultInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 covers slot 0 for the root plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogChangCourseResultInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.coorchice.library.SuperTextView) bindings[9]
            , (com.coorchice.library.SuperTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so later lookups from that view return this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written only under this instance lock.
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
        // No ids are handled, so the result stays true and the passed value is not kept.
        switch (variableId) {
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data, so clearing the flags is the whole bind.
            mDirtyFlags = 0;
        }
    }
}
