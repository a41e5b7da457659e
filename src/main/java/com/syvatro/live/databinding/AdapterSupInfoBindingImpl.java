/*
 * Builds the concrete binding for adapter_sup_info. mapBindings collects the inflated views into
 * an array by the slots set in sViewsWithIds. The constructor casts each slot to its parent
 * parameter type and keeps the ConstraintLayout root. The layout has no variables or observed
 * fields, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * mDirtyFlags while holding the instance lock.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

public class AdapterSupInfoBindingImpl extends AdapterSupInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The root takes slot 0, so the nine IDs fill slots 1 to 9 and mapBindings is asked for
        // ten slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlTop, 1);
        sViewsWithIds.put(R.id.mIvFileType, 2);
        sViewsWithIds.put(R.id.mTvFileType, 3);
        sViewsWithIds.put(R.id.mLlLeft, 4);
        sViewsWithIds.put(R.id.mLlCheck, 5);
        sViewsWithIds.put(R.id.mTvGoCheck, 6);
        sViewsWithIds.put(R.id.mIvGoCheck, 7);
        sViewsWithIds.put(R.id.mStvOpenOption, 8);
        sViewsWithIds.put(R.id.mStvPdfDesc, 9);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public AdapterSupInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public AdapterSupInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match both the slot and the parent's parameter order. For example,
        // R.id.mStvPdfDesc has slot 9, so bindings[9] becomes mStvPdfDesc, the second
        // SuperTextView argument.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[4]
            , (SuperTextView) bindings[8]
            , (SuperTextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (RelativeLayout) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then records this binding on root so it
        // can be found by a later bind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after the field initializer, so mDirtyFlags changes from all ones to 0x1 and a
        // rebind is requested.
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
            // The constructor leaves the flag at 0x1, so this reports pending work until
            // executeBindings runs.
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
        // The local field count is 0, so no observed change ever marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is no expression work; resetting to 0 is what ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag; all bits set until the first binding pass
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
