/*
 * Maps the follow-read layout's views into the fields of ActivityWordFollowReadBinding and keeps a
 * rebind cycle that binds nothing. mapBindings fills a seven-slot array from the root. The second
 * constructor casts each slot to its field's type and keeps the root FrameLayout. Then setRootTag
 * and invalidateAll tie the binding to the root and schedule the first pass. Since nothing is
 * bound, executeBindings only clears mPendingFlags.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ActivityWordFollowReadBindingImpl extends ActivityWordFollowReadBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mLlContent, 1);
        // Some ids come from cn.jzvd.R rather than this app's R. Each must match the id the view
        // carries in the layout for mapBindings to place it in its slot.
        sViewsWithIds.put(cn.jzvd.R.id.mTitleView, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(cn.jzvd.R.id.mRecyclerView, 4);
        sViewsWithIds.put(cn.jzvd.R.id.mCommonTipsView, 5);
        sViewsWithIds.put(cn.jzvd.R.id.mGifTipsView, 6);
    }
    // -1 marks every binding as dirty until the first executeBindings()
    public long mPendingFlags = -1L;
    @NonNull
    public final android.widget.FrameLayout mRootLayout;

    public ActivityWordFollowReadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityWordFollowReadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: mCommonTipsView comes
        // first but is read from slot 5, and mLlContent from slot 1.
        super(bindingComponent, root, 0
            , (com.synolor.common.widget.tipslayout.CommonTipsView) bindings[5]
            , (com.synolor.common.widget.tipslayout.GifTipsView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.synolor.common.widget.titlebar.LImageRImageTitle) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            );
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mPendingFlags = 1L;
        }
        // Schedules a pass that will reach executeBindings; until that pass runs,
        // hasPendingBindings returns true.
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
