/*
 * Fills the share dialog binding's ten view fields from a lookup of its layout. The static table
 * maps ten view ids to slots 1 to 10. mapBindings returns an eleven-entry array with the root
 * LinearLayout at index 0, and the constructor casts each slot into the parent's matching field.
 * No data is bound, so the dirty flag is the only state: invalidateAll sets it to 1,
 * hasPendingBindings tests it and executeBindings clears it.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class DialogWordBankShareBindingImpl extends DialogWordBankShareBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order of the puts, from 1 for the poster container to 10 for the cancel
        // view. The constructor's indexes must change along with any reordering here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_poster_view, 1);
        sViewsWithIds.put(R.id.iv_poster_bg, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ll_desc1, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
        sViewsWithIds.put(R.id.tv_maxConsecutiveDays, 6);
        sViewsWithIds.put(R.id.tv_totalLearnedWord2, 7);
        sViewsWithIds.put(R.id.ll_share_wx, 8);
        sViewsWithIds.put(R.id.ll_share_pyq, 9);
        sViewsWithIds.put(R.id.tv_cancel, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public DialogWordBankShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the root at index 0 plus slots 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public DialogWordBankShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, which is alphabetical by field. The slots
        // therefore come out as 2, 4, 9, 8, 1, 10, 5, 6, 3, 7.
        super(bindingComponent, root, 0
            , (com.syvatro.live.common.widget.RoundImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (com.syvatro.live.common.widget.MediumTextView) bindings[5]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[6]
            , (com.syvatro.live.common.widget.MediumTextView) bindings[3]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[7]
            );
        // The outer root is a LinearLayout, and the poster container at slot 1 sits within it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first requested rebind sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and the value replaces the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The test holds the lock so that it cannot interleave with a write to the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for every id.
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
            // Resetting the flag is the whole rebind, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
