/*
 * Binds the error word bank row layout to its eleven view fields, among them the play-word view,
 * the tag groups and the study count. mapBindings collects every id'd view into a slot during one
 * walk, and the private constructor casts each slot to the parent's parameter type. Because the
 * layout has no variables, the dirty bit set in the constructor is cleared by executeBindings
 * without writing to any view.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

/**
 * item_error_word_bank_list declares no variables, so the binding only looks up the views with ids once.
 */
public class ItemErrorWordBankListBindingImpl extends ItemErrorWordBankListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The eleven ids take slots 1 to 11 in put order, which here also matches the parent
        // constructor's parameter order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPlayWord, 1);
        sViewsWithIds.put(R.id.mClTag, 2);
        sViewsWithIds.put(R.id.mGroupNewWord, 3);
        sViewsWithIds.put(R.id.mGroupUnFamiliarWord, 4);
        sViewsWithIds.put(R.id.mIvNewTag, 5);
        sViewsWithIds.put(R.id.mIvUnFamiliarTag, 6);
        sViewsWithIds.put(R.id.mTvNewTag, 7);
        sViewsWithIds.put(R.id.mTvStudyCount, 8);
        sViewsWithIds.put(R.id.mTvUnFamiliarTag, 9);
        sViewsWithIds.put(R.id.tvWord, 10);
        sViewsWithIds.put(R.id.viewLine, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits are set until invalidateAll narrows them to bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemErrorWordBankListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root at slot 0 plus the eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemErrorWordBankListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots pass in order from 1 to 11. Slot 1 is PlayWordBankView and slots 7, 9 and 10 are
        // BoldTextView, so any change of view type in the layout must be mirrored in these casts.
        super(bindingComponent, root, 0
            , (com.syvatro.live.control.tab.learn.wordbank.widget.PlayWordBankView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[9]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[10]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapping, before setRootTag stores this binding on it.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so every id is accepted and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Nothing is observed, so no field change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
