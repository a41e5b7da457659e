/*
 * Implements the SupAudio binding by finding twelve views by id plus the root, and keeps only a
 * dirty flag for rebinding. The id table assigns each view a slot in the array that mapBindings
 * fills from the root. The second constructor casts those slots into the fields, then marks the
 * binding dirty. Since nothing is stored by setVariable and onFieldChange reports no change,
 * executeBindings only clears the flag.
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

public class ActivirySupAudioBindingImpl extends ActivirySupAudioBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot indexes must match the casts in the constructor. For example, mDvider is at slot
        // 10, and bindings[10] is cast to TextView. Slot 0 belongs to the root.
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
        sViewsWithIds.put(com.syvatro.live.R.id.mDvider, 10);
        sViewsWithIds.put(com.syvatro.live.R.id.mTvDescTitle, 11);
        sViewsWithIds.put(com.syvatro.live.R.id.mTvDescContent, 12);
    }

    /**
     * Nonzero while a rebind is pending. It starts at -1, invalidateAll sets it to 1,
     * executeBindings sets it to 0, and it is read and written under this object's lock.
     */
    public long mDirtyFlags = -1;

    public ActivirySupAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at index 0 and the twelve ids at 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public ActivirySupAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's field-name order, not slot order, so slot 10
        // (mDvider) is passed third and slot 12 (mTvDescContent) ninth.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (SeekBar) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (LImageRImageTitle) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        // Clears the root tag, then setRootTag stores this binding on the root view.
        this.mRootCl.setTag(null);
        setRootTag(root);
        // The binding starts dirty, so the first rebind pass runs.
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
        synchronized(this) {
            // Any nonzero flag, including the starting -1, reports pending work.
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
        // No view is updated; clearing the flag is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
