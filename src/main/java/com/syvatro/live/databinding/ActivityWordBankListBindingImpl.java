/*
 * Binds the word-bank list screen's layout to typed view references and runs a rebind cycle that
 * evaluates nothing. The first constructor has mapBindings scan the root and fill a four-slot
 * array. The second constructor casts those slots into the superclass fields and the root
 * LinearLayout. With no variables or observed fields, mPendingFlags only tracks whether a pass is
 * due: invalidateAll sets it and schedules one, executeBindings clears it, and hasPendingBindings
 * reads it.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ActivityWordBankListBindingImpl extends ActivityWordBankListBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the bindings array is the root, so these three ids fill slots 1 to 3, which is
        // why mapBindings is asked for 4 slots.
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.bottomBtn, 3);
    }
    // -1 marks every binding as dirty until the first executeBindings()
    public long mPendingFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout mRootLayout;

    public ActivityWordBankListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityWordBankListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.syvatro.live.control.tab.learn.wordbank.widget.WordBankBottomBtn) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.WordBankTitlebar) bindings[1]
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mPendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mPendingFlags != 0) {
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
            mPendingFlags = 0;
        }
    }
}
