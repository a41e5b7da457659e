/*
 * Fills the six view fields of the item_live_use_list binding from one scan of the root view into
 * a seven-slot array, keeping slot 0, the root RelativeLayout, as mboundView0. The slot table
 * decides which view lands in which index, and the constructor casts each index to the parent's
 * field type. With no variables in the layout, the dirty flag only records a pending rebind and
 * executeBindings just clears it.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.syvatro.live.R;

import pl.droidsonroids.gif.GifImageView;

public class ItemLiveUseListBindingImpl extends ItemLiveUseListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id name need not match the field: R.id.iv_micro goes to slot 5, which becomes the
        // ivMicro field.
        sViewsWithIds.put(R.id.mViewStr, 1);
        sViewsWithIds.put(R.id.mTXCloudVideoView, 2);
        sViewsWithIds.put(R.id.mIvHandGif, 3);
        sViewsWithIds.put(R.id.mTvTeacherName, 4);
        sViewsWithIds.put(R.id.iv_micro, 5);
        sViewsWithIds.put(R.id.mTvName, 6);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public ItemLiveUseListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus six id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemLiveUseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the table: slot 3 must be a GifImageView and slot 2 a TXCloudVideoView, or
        // a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (GifImageView) bindings[3]
            , (TXCloudVideoView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (View) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout marker tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts pending so the first bind pass still runs.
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
            // True for both the initial all-ones value and 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No layout variables exist, so the value is ignored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable change can ask for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate; clearing the flag ends the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
