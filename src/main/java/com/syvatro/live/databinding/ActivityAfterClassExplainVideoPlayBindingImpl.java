/*
 * Supplies the concrete binding for the layout. A static table maps five view IDs to slots 1 to 5
 * of the array that mapBindings fills while walking the inflated tree, and slot 0 holds the root.
 * The second constructor casts each slot into the typed fields of the base class. The layout has
 * no variables or expressions, so the rebind cycle only sets and clears a dirty flag:
 * invalidateAll marks it and schedules a rebind, and executeBindings resets it.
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

import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.supinfo.JzvdStdShowTitleAfterFullscreen2;

public class ActivityAfterClassExplainVideoPlayBindingImpl extends ActivityAfterClassExplainVideoPlayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, the view with ID mTitleView lands in slot 1, and the constructor casts
        // bindings[1] to LImageRImageTitle for the mTitleView field.
        sViewsWithIds.put(R.id.mTitleView, 1);
        sViewsWithIds.put(R.id.mFileTitle, 2);
        sViewsWithIds.put(R.id.mVideoCl, 3);
        sViewsWithIds.put(R.id.mJzVideo, 4);
        sViewsWithIds.put(R.id.tv_shuiYin, 5);
    }

    public ActivityAfterClassExplainVideoPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 is the five ID-mapped views plus the root in slot 0; a smaller size
        // would cut off the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityAfterClassExplainVideoPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (JzvdStdShowTitleAfterFullscreen2) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (LImageRImageTitle) bindings[1]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[5]
            );
        // Clears the tag that marked the root during mapping, before setRootTag stores this
        // binding on the root view.
        this.mRootCl.setTag(null);
        setRootTag(root);
        // Leaves exactly one pending rebind after construction, so hasPendingBindings reports true
        // until executeBindings runs.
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions exist to evaluate, so a rebind only resets the flag to 0, which turns
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
