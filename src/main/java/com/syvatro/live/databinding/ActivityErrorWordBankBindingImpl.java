/*
 * Concrete binding for activity_error_word_bank that locates its views with one pass of
 * mapBindings over the root tree and passes them to the abstract parent. Slot 0 of the resulting
 * array holds the root ConstraintLayout and slots 1 to 6 follow sViewsWithIds. After storing the
 * root, it tags the root with this binding and requests a first rebind; with no variables or
 * expressions, rebinding only clears mDirtyFlags.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ActivityErrorWordBankBindingImpl extends ActivityErrorWordBankBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // maps view ids to their index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here must match the indices cast in the constructor, e.g. titlebar goes
        // to slot 1 and is read from bindings[1].
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.mTvRules, 2);
        sViewsWithIds.put(R.id.mTopRv, 3);
        sViewsWithIds.put(R.id.mRvWordList, 4);
        sViewsWithIds.put(R.id.mCommonTipsView, 5);
        sViewsWithIds.put(R.id.bottomBtn, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityErrorWordBankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 and the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityErrorWordBankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so bottomBtn comes first
        // from bindings[6].
        super(bindingComponent, root, 0
            , (com.syvatro.live.control.tab.learn.wordbank.widget.WordBankBottomBtn) bindings[6]
            , (com.synolor.common.widget.tipslayout.CommonTipsView2) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.WordBankTitlebar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the mapping tag from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so hasPendingBindings is true until the scheduled executeBindings
        // clears it.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
