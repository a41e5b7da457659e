/*
 * Implements the word-bank tab item binding for a layout with no binding expressions. The
 * constructor maps nine views into slots, hands them to the superclass, tags the root and
 * schedules one rebind. The dirty-flag methods keep the usual protocol, but executeBindings only
 * clears the flags because there is nothing to write to the views.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class TabItemCustomErrorWordBankBindingImpl extends TabItemCustomErrorWordBankBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are indexes into the array that mapBindings fills. Slot 0
        // is left for the root view, which is why the numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mViewSpace, 1);
        sViewsWithIds.put(R.id.mClNormalView, 2);
        sViewsWithIds.put(R.id.mIvNormal, 3);
        sViewsWithIds.put(R.id.mTvNormal, 4);
        sViewsWithIds.put(R.id.mClSelectedParentView, 5);
        sViewsWithIds.put(R.id.mClSelectedView, 6);
        sViewsWithIds.put(R.id.mIvSelected, 7);
        sViewsWithIds.put(R.id.mTvSelected, 8);
    }

    public TabItemCustomErrorWordBankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: the root in slot 0 plus the eight ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9
                , sIncludes, sViewsWithIds));
    }
    public TabItemCustomErrorWordBankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the id map. For example, slot 2 becomes mClNormalView and slot 0,
        // the root, becomes mClRoot.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (com.syvatro.live.common.widget.HeavyTextView) bindings[4]
            , (com.syvatro.live.common.widget.HeavyTextView) bindings[8]
            , (android.view.View) bindings[1]
            );
        // Clears the root's tag, which mapping used to find bound views. setRootTag then links the
        // root to this binding instance. The field initializer has already set mDirtyFlags to all
        // ones before this body runs.
        this.mClRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is defined, so invalidating sets exactly that bit; requestRebind
                // then schedules executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Stores nothing and returns true for every variableId.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flags is all a rebind does; after it,
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
