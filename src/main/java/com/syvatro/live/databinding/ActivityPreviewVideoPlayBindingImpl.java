/*
 * Concrete binding for activity_preview_video_play. A static id table gives each named view a
 * slot, and mapBindings fills a six-element array. The constructor forwards those slots to the
 * abstract parent in the parent's parameter order. With no variables, a rebind only resets the
 * dirty flag.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.syvatro.live.control.curriculum.supinfo.JzvdStdShowTitleAfterFullscreen2;

public class ActivityPreviewVideoPlayBindingImpl extends ActivityPreviewVideoPlayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because mapBindings reserves slot 0 for the tagged root,
        // mRootCl; the array length of six is the five entries plus that root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTitleView, 1);
        sViewsWithIds.put(com.syvatro.live.R.id.mFileTitle, 2);
        sViewsWithIds.put(com.syvatro.live.R.id.mVideoCl, 3);
        sViewsWithIds.put(com.syvatro.live.R.id.mJzVideo, 4);
        sViewsWithIds.put(com.syvatro.live.R.id.tvShuiYin, 5);
    }

    public ActivityPreviewVideoPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityPreviewVideoPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order, not slot order: mFileTitle comes first but reads
        // bindings[2], while mRootCl reads bindings[0].
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (JzvdStdShowTitleAfterFullscreen2) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (LImageRImageTitle) bindings[1]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[5]
            );
        // Clears the root's mapping tag, then links this binding to root so that a later lookup on
        // the same view can find it.
        this.mRootCl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones field initializer with one dirty bit, and requestRebind
                // schedules executeBindings, which clears it.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
