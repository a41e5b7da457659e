/*
 * Concrete binding for the follow-read screen. Its id table maps six views to slots 1 through 6,
 * and the constructor maps a seven-slot array. It passes slots 1 to 6 to the superclass in field
 * order and keeps slot 0 as the root FrameLayout. A single dirty mask is then the only changing
 * state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityEnFollowReadBindingImpl extends ActivityEnFollowReadBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four ids come from cn.jzvd.R and two from the app's R. Slots must stay unique and lower
        // than 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syvatro.live.R.id.mLlContent, 1);
        sViewsWithIds.put(cn.jzvd.R.id.mTitleView, 2);
        sViewsWithIds.put(com.syvatro.live.R.id.progress_bar, 3);
        sViewsWithIds.put(cn.jzvd.R.id.mRecyclerView, 4);
        sViewsWithIds.put(cn.jzvd.R.id.mCommonTipsView, 5);
        sViewsWithIds.put(cn.jzvd.R.id.mGifTipsView, 6);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public ActivityEnFollowReadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityEnFollowReadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order; for example, mCommonTipsView comes from slot 5
        // and mLlContent from slot 1.
        super(bindingComponent, root, 0
            , (com.synolor.common.widget.tipslayout.CommonTipsView) bindings[5]
            , (com.synolor.common.widget.tipslayout.GifTipsView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.syvatro.live.control.tab.learn.wordexercise.widget.TitleBarNew) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            );
        // Slot 0 is the root FrameLayout.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag once mapping is done.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Replaces the all-ones initial mask with 0x1 and queues a rebind.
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
            // Reports pending while any bit of the mask is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id, stores nothing and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the entire rebind; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
