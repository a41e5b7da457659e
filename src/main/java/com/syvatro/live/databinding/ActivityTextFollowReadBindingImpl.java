/*
 * Concrete binding for activity_text_follow_read that finds its views by id, passes them to the
 * superclass and tracks whether a rebind is pending. The static id table maps each view id to a
 * slot in the array that mapBindings fills, with slot 0 for the root FrameLayout, and the
 * constructor casts each slot to its field type. With no variables or observable fields to apply,
 * executeBindings only clears the dirty flag.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.wordexercise.widget.TitleBarNew;

public class ActivityTextFollowReadBindingImpl extends ActivityTextFollowReadBinding {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices the three-argument constructor reads; for
        // example R.id.mRecyclerView goes to slot 4, which is cast to RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mLlContent, 1);
        sViewsWithIds.put(R.id.mTitleView, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.mRecyclerView, 4);
        sViewsWithIds.put(R.id.mCommonTipsView, 5);
        sViewsWithIds.put(R.id.mGifTipsView, 6);
    }
    @NonNull
    public final FrameLayout rootFrame;

    public ActivityTextFollowReadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: slot 0 for the root plus the six id slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityTextFollowReadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CommonTipsView) bindings[5]
            , (GifTipsView) bindings[6]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[4]
            , (TitleBarNew) bindings[2]
            , (ProgressBar) bindings[3]
            );
        // Slot 0 is the root frame; its tag is cleared and the root view is tagged so the binding
        // can later be found from the view.
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used; it replaces the all-ones initial value during
                // construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means executeBindings has not run since the last invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is not stored anywhere, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views, so running the bindings only resets the flag and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
