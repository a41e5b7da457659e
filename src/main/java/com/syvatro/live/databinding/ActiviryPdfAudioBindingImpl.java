/*
 * Implements the PdfAudio binding by finding its views through a table of view ids, and otherwise
 * tracks only whether a rebind is pending. The static table maps each id to a slot in the array
 * that mapBindings fills from the root view. The second constructor casts each slot into the
 * matching field, then marks the binding dirty. Since no variable is stored and no field is
 * observed, executeBindings has nothing to write into the views and only clears the dirty flag.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.R;

import com.synolor.common.widget.titlebar.LImageRImageTitle;

public class ActiviryPdfAudioBindingImpl extends ActiviryPdfAudioBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the casts in the constructor. For example, mPdfCl is stored at
        // slot 3, then bindings[3] is cast to ConstraintLayout and passed as mPdfCl. Slot 0 is
        // kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTitleView, 1);
        sViewsWithIds.put(com.syvatro.live.R.id.mFileTitle, 2);
        sViewsWithIds.put(com.syvatro.live.R.id.mPdfCl, 3);
        sViewsWithIds.put(com.syvatro.live.R.id.mIvFileType, 4);
        sViewsWithIds.put(com.syvatro.live.R.id.mTvFileType, 5);
        sViewsWithIds.put(com.syvatro.live.R.id.mTvGoCheck, 6);
        sViewsWithIds.put(com.syvatro.live.R.id.mIvGoCheck, 7);
        sViewsWithIds.put(com.syvatro.live.R.id.mDvider, 8);
        sViewsWithIds.put(com.syvatro.live.R.id.mTvDescTitle, 9);
        sViewsWithIds.put(com.syvatro.live.R.id.mTvDescContent, 10);
    }

    /**
     * Nonzero means a rebind is pending. It starts at -1, invalidateAll sets it to 1 and
     * executeBindings sets it to 0, and each access in this class holds the lock on this binding.
     */
    public long mDirtyFlags = -1;

    public ActiviryPdfAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots: the root at index 0 plus the ten ids in sViewsWithIds at indexes
        // 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public ActiviryPdfAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (LImageRImageTitle) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // Clears the root's tag, then setRootTag stores this binding on the root view so it can
        // later be found from that view.
        this.mRootCl.setTag(null);
        setRootTag(root);
        // Starting dirty means the first scheduled pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under the same lock that hasPendingBindings and executeBindings use.
        synchronized(this) {
            mDirtyFlags = 1;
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
        // Only clears the flag and changes no view, so hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
