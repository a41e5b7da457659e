/*
 * Fills the six preview views of the parent type from the inflated tree and keeps the root
 * LinearLayout as its own field. mapBindings walks the tree once into a seven-slot array, using
 * sViewsWithIds to place each view by id, and the second constructor hands those slots to the
 * superclass. No variables or observable fields exist, so binding work comes down to setting and
 * clearing mDirtyFlags.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class LivePreviewLayoutBindingImpl extends LivePreviewLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The slot numbers here must match the bindings[] indexes cast in the constructor; slot 0
        // is the root.
        sViewsWithIds.put(R.id.mPreviewTXCloudVideoView, 1);
        sViewsWithIds.put(R.id.iv_graphics2, 2);
        sViewsWithIds.put(R.id.iv_mute2, 3);
        sViewsWithIds.put(R.id.iv_mute2_open, 4);
        sViewsWithIds.put(R.id.iv_refresh2, 5);
        sViewsWithIds.put(R.id.stv_enter_course, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public LivePreviewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is six mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public LivePreviewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the video view sits in
        // slot 1 but is passed fifth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (pl.droidsonroids.gif.GifImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[1]
            , (com.coorchice.library.SuperTextView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag records this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings is true until the scheduled
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means work is pending; 0x1 is the only bit this binding uses.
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
            // Nothing is bound to the views, so executing only clears the flag that
            // hasPendingBindings reads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
