/*
 * Fills ItemWordBankReportWordListBinding from a root ConstraintLayout and 13 id-tagged views,
 * with no variables or expressions to bind. mapBindings places views by the slots in
 * sViewsWithIds, and the second constructor casts them in superclass order. invalidateAll then
 * flags a pending bind that executeBindings clears. mDirtyFlags is the only mutable state, read
 * and written under synchronized(this).
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ItemWordBankReportWordListBindingImpl extends ItemWordBankReportWordListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mClTag, 1);
        sViewsWithIds.put(R.id.mGroupNewWord, 2);
        sViewsWithIds.put(R.id.mTvNewTag, 3);
        sViewsWithIds.put(R.id.mIvNewTag, 4);
        sViewsWithIds.put(R.id.mTvCompleteCount, 5);
        sViewsWithIds.put(R.id.mGroupUnFamiliarWord, 6);
        sViewsWithIds.put(R.id.mTvUnFamiliarTag, 7);
        sViewsWithIds.put(R.id.mIvUnFamiliarTag, 8);
        sViewsWithIds.put(R.id.mTvCompleteCountUnFamiliar, 9);
        sViewsWithIds.put(R.id.tv_word, 10);
        sViewsWithIds.put(R.id.tv_unit, 11);
        sViewsWithIds.put(R.id.tv_count, 12);
        sViewsWithIds.put(R.id.view_line, 13);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemWordBankReportWordListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length, one past slot 13; it must grow with any new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ItemWordBankReportWordListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is the superclass's, not slot order: tvCount takes bindings[12] (tv_count), while
        // tvWord takes bindings[10] (tv_word).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (com.syvatro.live.common.widget.MediumTextView) bindings[5]
            , (com.syvatro.live.common.widget.MediumTextView) bindings[9]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[3]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[7]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[12]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[11]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[10]
            , (android.view.View) bindings[13]
            );
        // Slot 0 is the root ConstraintLayout; its tag is cleared, and setRootTag then ties the
        // root view to this binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, marking the binding dirty and asking for a rebind.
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
            // True from construction until executeBindings runs, since the flag holds a nonzero
            // value before then.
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
        // No fields are observed, so returning false means no field change schedules a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind pass, as there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
