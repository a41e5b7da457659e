/*
 * Holds the concrete binding for the common video-play screen. The two-argument constructor walks
 * the inflated view tree into a six-slot array using the id table from the static block, then
 * passes those slots to the superclass as typed views. Refresh state is one dirty mask:
 * invalidateAll sets it and queues a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without writing to any view.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCommonVideoPlayBindingImpl extends ActivityCommonVideoPlayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is kept for the
        // root, so the five ids take slots 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.jzvd.R.id.mTitleView, 1);
        sViewsWithIds.put(com.syvatro.live.R.id.mFileTitle, 2);
        sViewsWithIds.put(com.syvatro.live.R.id.mVideoCl, 3);
        sViewsWithIds.put(com.syvatro.live.R.id.mJzVideo, 4);
        sViewsWithIds.put(com.syvatro.live.R.id.tvShuiYin, 5);
    }

    public ActivityCommonVideoPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The six slots are the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityCommonVideoPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable local fields. The casts choose slots by view rather than by
        // position: the argument after slot 2's TextView is the video view from slot 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.syvatro.live.control.curriculum.supinfo.JzvdStdShowTitleAfterFullscreen2) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.synolor.common.widget.titlebar.LImageRImageTitle) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the root's tag once mapping has used it.
        this.mRootCl.setTag(null);

        // Stores this binding on the root view so that a later bind on that view can find it.
        setRootTag(root);
        // Runs last, replacing the all-ones initial mask with the single bit 0x1 before a rebind
        // is queued.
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
            // Any nonzero mask counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id, stores nothing and reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the mask is the only effect; no view property is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
