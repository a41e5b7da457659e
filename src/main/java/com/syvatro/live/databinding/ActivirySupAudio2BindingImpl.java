/*
 * Implements the SupAudio2 binding. It finds nine views by id plus the root and keeps a single
 * dirty flag. The id table gives each view a slot, mapBindings fills an array of those slots from
 * the root, and the second constructor casts the slots into the fields. The binding holds no
 * variable and observes no field, so a rebind does no view work and only resets the flag.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.R;

import com.synolor.common.widget.titlebar.LImageRImageTitle;

public class ActivirySupAudio2BindingImpl extends ActivirySupAudio2Binding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each slot here must agree with the cast in the constructor. For example, mAudioSb goes
        // to slot 7, and bindings[7] is cast to SeekBar. Index 0 is not listed because it holds
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTitleView, 1);
        sViewsWithIds.put(com.syvatro.live.R.id.mFileTitle, 2);
        sViewsWithIds.put(com.syvatro.live.R.id.mAudioCl, 3);
        sViewsWithIds.put(com.syvatro.live.R.id.mPlayAndPauseLl, 4);
        sViewsWithIds.put(com.syvatro.live.R.id.mIvPlayAndPause, 5);
        sViewsWithIds.put(com.syvatro.live.R.id.mTvPlayAdnPause, 6);
        sViewsWithIds.put(com.syvatro.live.R.id.mAudioSb, 7);
        sViewsWithIds.put(com.syvatro.live.R.id.mTvProgress, 8);
        sViewsWithIds.put(com.syvatro.live.R.id.mTvProgressAll, 9);
    }

    /**
     * Pending-rebind flag, guarded by this object's lock: -1 at first, 1 after invalidateAll, 0
     * after executeBindings.
     */
    public long mDirtyFlags = -1;

    public ActivirySupAudio2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the nine listed ids at indexes 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ActivirySupAudio2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (SeekBar) bindings[7]
            , (TextView) bindings[2]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (LImageRImageTitle) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        // Resets the root's tag, then setRootTag attaches this binding to the root so it can be
        // looked up from the view.
        this.mRootCl.setTag(null);
        setRootTag(root);
        // Marks every binding dirty and asks for a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value, including the initial -1, counts as pending.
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
        // Resetting the flag is the only work done; no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
