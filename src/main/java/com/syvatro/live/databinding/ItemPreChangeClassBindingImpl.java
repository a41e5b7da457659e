/*
 * Completes the pending class-change binding by mapping nine slots once at construction. The
 * public constructor runs mapBindings with the static table, casts each slot to the parent's field
 * type, tags the root and calls invalidateAll. Nothing is bound, so the requested rebind only
 * clears the dirty flag in executeBindings.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

/**
 * item_pre_change_class declares no variables, so the binding only looks up the views with ids
 * once. Slot 0 is the root, which has no field.
 */
public class ItemPreChangeClassBindingImpl extends ItemPreChangeClassBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 plus the root at 0 give the size of 9 passed to mapBindings.
        sViewsWithIds.put(R.id.mRlCheck, 1);
        sViewsWithIds.put(R.id.mIvCheck, 2);
        sViewsWithIds.put(R.id.mTurnOutCardView, 3);
        sViewsWithIds.put(R.id.mTurnOutEmpty, 4);
        sViewsWithIds.put(R.id.mTurnInCardView, 5);
        sViewsWithIds.put(R.id.mTurnInEmpty, 6);
        sViewsWithIds.put(R.id.mTvCancel, 7);
        sViewsWithIds.put(R.id.mTvReSelect, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits are set at first; the constructor's invalidateAll lowers the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemPreChangeClassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemPreChangeClassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order differs from slot order: mIvCheck is slot 2 and mRlCheck is slot 1, the
        // turn-in views come from slots 5 and 6, and the turn-out views from slots 3 and 4.
        // Casting to the card and tips types throws ClassCastException if the view at that id has
        // another class.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.syvatro.live.control.me.changecourse.widget.ClassCardView) bindings[5]
            , (com.synolor.common.widget.tipslayout.CommonTipsView2) bindings[6]
            , (com.syvatro.live.control.me.changecourse.widget.ClassCardView) bindings[3]
            , (com.synolor.common.widget.tipslayout.CommonTipsView2) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
            // Stays true until the rebind requested by invalidateAll has reached executeBindings.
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
        // The parent was told of zero local fields, so no observable is registered that could call
        // here.
        return false;
    }
}
