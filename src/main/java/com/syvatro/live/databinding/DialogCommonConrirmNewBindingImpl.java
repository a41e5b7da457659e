/*
 * Concrete binding for the confirm layout: five ids take slots 1 to 5, and mapBindings fills a
 * six-slot array. The constructor casts the slots into the base fields, with slot 0 as the
 * FrameLayout root and the LinearLayout mRootView in slot 1 as a separate view inside it. A dirty
 * flag under the object's lock is the only state; invalidateAll sets it and executeBindings clears
 * it without touching any view.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.R;

public class DialogCommonConrirmNewBindingImpl extends DialogCommonConrirmNewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mRootView, 1);
        sViewsWithIds.put(com.syvatro.live.R.id.tv_title, 2);
        sViewsWithIds.put(com.syvatro.live.R.id.tv_content, 3);
        sViewsWithIds.put(com.syvatro.live.R.id.mNegativeTv, 4);
        sViewsWithIds.put(com.syvatro.live.R.id.mPositiveTv, 5);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootFrameLayout;

    public DialogCommonConrirmNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is slot 5 plus the root slot; for example, mPositiveTv ends up in bindings[5].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DialogCommonConrirmNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor, so the negative button from bindings[4] comes first
        // and tvTitle from bindings[2] comes last.
        super(bindingComponent, root, 0
            , (com.coorchice.library.SuperTextView) bindings[4]
            , (com.coorchice.library.SuperTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootFrameLayout = (android.widget.FrameLayout) bindings[0];
        this.rootFrameLayout.setTag(null);
        // Registers this binding on the root view before invalidateAll schedules the first pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing the value and reports true, since the layout has no
        // variables.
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
