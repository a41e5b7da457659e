/*
 * Concrete binding for activiry_sup_video with no variables. Nine view ids are given slots 1
 * through 9, mapBindings fills a ten-slot array with the root at 0, and the constructor casts each
 * slot into the matching superclass field. invalidateAll then schedules a pass. executeBindings
 * only resets mDirtyFlags, the sole state, which is guarded by synchronized(this).
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivirySupVideoBindingImpl extends ActivirySupVideoBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        // For example, mDvider is put at 7 and comes back as the first constructor argument
        // through bindings[7]; the root ConstraintLayout is read from slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syvatro.live.R.id.mTitleView, 1);
        sViewsWithIds.put(com.syvatro.live.R.id.mFileTitle, 2);
        sViewsWithIds.put(com.syvatro.live.R.id.mVideoCl, 3);
        sViewsWithIds.put(com.syvatro.live.R.id.mVideoViewContainer, 4);
        sViewsWithIds.put(com.syvatro.live.R.id.mSeekTop, 5);
        sViewsWithIds.put(com.syvatro.live.R.id.mVideoSb, 6);
        sViewsWithIds.put(com.syvatro.live.R.id.mDvider, 7);
        sViewsWithIds.put(com.syvatro.live.R.id.mTvDescTitle, 8);
        sViewsWithIds.put(com.syvatro.live.R.id.mTvDescContent, 9);
    }

    public ActivirySupVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: index 0 for the root plus indices 1 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivirySupVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[5]
            , (com.synolor.common.widget.titlebar.LImageRImageTitle) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.SeekBar) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            );
        this.mRootCl.setTag(null);
        setRootTag(root);
        // Runs last, so every field is set before the first pass is scheduled.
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
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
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
