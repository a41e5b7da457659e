/*
 * Concrete binding for activity_replays. A static table gives eight named views slots 1 to 8, and
 * mapBindings fills a nine-element array with the tagged root in slot 0. The constructor hands
 * those slots to the abstract parent. There are no variables or observed fields, so a rebind just
 * clears the dirty flag.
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

import cn.jzvd.R;

import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.syvatro.live.control.curriculum.supinfo.JzvdStdShowTitleAfterFullscreen;

public class ActivityReplaysBindingImpl extends ActivityReplaysBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are fully qualified because the plain R in this file is the imported cn.jzvd.R.
        sViewsWithIds.put(com.syvatro.live.R.id.mTitleView, 1);
        sViewsWithIds.put(com.syvatro.live.R.id.mFileTitle, 2);
        sViewsWithIds.put(com.syvatro.live.R.id.mVideoCl, 3);
        sViewsWithIds.put(com.syvatro.live.R.id.mJzVideo, 4);
        sViewsWithIds.put(com.syvatro.live.R.id.tvShuiYin, 5);
        sViewsWithIds.put(com.syvatro.live.R.id.mDvider, 6);
        sViewsWithIds.put(com.syvatro.live.R.id.mTvDescTitle, 7);
        sViewsWithIds.put(com.syvatro.live.R.id.mTvDescContent, 8);
    }

    public ActivityReplaysBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityReplaysBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: the first, mDvider, reads
        // bindings[6], and mTvDescContent reads bindings[8] ahead of mTvDescTitle at bindings[7];
        // swapping two of them would silently assign the wrong TextView.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (JzvdStdShowTitleAfterFullscreen) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (LImageRImageTitle) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[5]
            );
        this.mRootCl.setTag(null);
        setRootTag(root);
        // Sets dirty bit 0x1 after the all-ones field initializer has run, then schedules
        // executeBindings.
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
        boolean variableSet = true;
            // Any variable id is reported as set, and the value is discarded.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since no observables are registered with the local field
        // count of 0.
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
