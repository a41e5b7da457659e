/*
 * Binds tabbar_all_word_list, a layout with no expressions. mapBindings fills five slots, and the
 * constructor hands them to the superclass fields, clears the root's tag, records this binding on
 * the root and schedules a rebind. That rebind only clears the dirty flags.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class TabbarAllWordListBindingImpl extends TabbarAllWordListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 hold the four id views; slot 0 is the root and becomes the root field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_selected, 1);
        sViewsWithIds.put(R.id.tv_selected_title, 2);
        sViewsWithIds.put(R.id.rl_normal, 3);
        sViewsWithIds.put(R.id.tv_normal_title, 4);
    }

    public TabbarAllWordListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5
                , sIncludes, sViewsWithIds));
    }
    public TabbarAllWordListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to rlNormal and slot 1 to rlSelected, following the id map rather than field
        // order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (com.syvatro.live.common.widget.MediumTextView) bindings[4]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[2]
            );
        // this.root is the superclass field holding slot 0, while the bare root passed to
        // setRootTag is the constructor parameter. mapBindings puts the root view in slot 0, so
        // both name the same view.
        this.root.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // With nothing to bind, clearing the flags completes the rebind and ends pending
            // state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
