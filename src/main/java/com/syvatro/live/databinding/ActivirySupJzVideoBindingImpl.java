/*
 * Concrete binding for activiry_sup_jz_video. A static table gives five view ids slots 1 through
 * 5, mapBindings fills a six-slot array with the root at 0, and the constructor casts the slots
 * into the superclass fields. It has no variables and no observed fields. mDirtyFlags, under
 * synchronized(this), is set by invalidateAll and cleared by executeBindings, which writes nothing
 * to the views.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivirySupJzVideoBindingImpl extends ActivirySupJzVideoBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    // view ids mapped to their index in the bindings array
    static {
        sIncludes = null;
        // Only the index matters, not the order of the puts; for example mJzVideo at 4 is read as
        // bindings[4].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syvatro.live.R.id.mTitleView, 1);
        sViewsWithIds.put(com.syvatro.live.R.id.mFileTitle, 2);
        sViewsWithIds.put(com.syvatro.live.R.id.mVideoCl, 3);
        sViewsWithIds.put(com.syvatro.live.R.id.mJzVideo, 4);
        sViewsWithIds.put(com.syvatro.live.R.id.tvShuiYin, 5);
    }

    public ActivirySupJzVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivirySupJzVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.syvatro.live.control.curriculum.supinfo.JzvdStdShowTitleAfterFullscreen) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.synolor.common.widget.titlebar.LImageRImageTitle) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the plain tag of the root ConstraintLayout; setRootTag then attaches this binding
        // to the root.
        this.mRootCl.setTag(null);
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
        // Accepts and drops any variable, returning true for every id.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag; after this, hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
