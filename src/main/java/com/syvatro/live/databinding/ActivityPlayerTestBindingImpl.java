/*
 * Implements the binding for activity_player_test, which binds no data variables. Three id-bearing
 * views sit in slots 1 to 3 of the table that drives mapBindings. The constructor casts each slot
 * to its player or control type and passes it to the superclass. A single dirty bit tracks whether
 * the first rebind is still due.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class ActivityPlayerTestBindingImpl extends ActivityPlayerTestBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is left for the root, so three ids plus the root give the array size of 4 used
        // below.
        sViewsWithIds.put(R.id.mSuperPlayerView, 1);
        sViewsWithIds.put(R.id.mVideoView, 2);
        sViewsWithIds.put(R.id.mVideoControlView, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityPlayerTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-entry array: the root at 0 and the three views at their table
        // slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityPlayerTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields. The cast order [1], [3], [2] matches the superclass
        // parameters, not slot order.
        super(bindingComponent, root, 0
            , (com.tencent.liteav.demo.superplayer.xh.XhSuperPlayerView) bindings[1]
            , (com.xiao.lib_alivideoview.business.normal.child.NormalControlView) bindings[3]
            , (com.xiao.lib_alivideoview.business.normal.NormalVideoView) bindings[2]
            );
        // The root of activity_player_test must be a ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0 and requests a rebind. This call must follow every field assignment.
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
                // The flag stays nonzero from construction until executeBindings resets it.
                return true;
            }
        }
        return false;
    }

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
            // Nothing is bound, so resetting the flag is all the rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
