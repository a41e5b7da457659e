/*
 * Links the study word-bank fragment layout to its three question widgets. The layout has no
 * includes and no bound expressions, so after the constructor casts the mapped views into fields,
 * the binding only tracks a single dirty flag. executeBindings just clears that flag.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class FragmentStudyWordBankBindingImpl extends FragmentStudyWordBankBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The table has four slots. Slot 0 is the root FrameLayout, and slots 1 to 3 are the
        // question widgets by id. The slot numbers, not the id order, decide where each view
        // lands.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.question_one, 1);
        sViewsWithIds.put(R.id.question_two, 2);
        sViewsWithIds.put(R.id.question_three, 3);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootFrameLayout;

    public FragmentStudyWordBankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentStudyWordBankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means nothing is observed, which is why the switch in
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.syvatro.live.control.tab.learn.wordbank.widget.WordBankQuestionOne) bindings[1]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.WordBankQuestionThree) bindings[3]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.WordBankQuestionTwo) bindings[2]
            );
        this.rootFrameLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on the root view, so
        // a lookup on that view returns this object.
        this.rootFrameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. Any nonzero value makes hasPendingBindings return true
                // until executeBindings runs.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions are bound, so the work is only to reset the flag. After this,
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
