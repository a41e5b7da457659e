/*
 * Implements the binding for the activity_online_course_study layout, which carries a Jzvd-based
 * video view. A static id-to-slot table drives mapBindings, which fills an array of views from the
 * inflated tree. The constructor then passes those views, cast to their widget types, up to
 * ActivityOnlineCourseStudyBinding. It stores no variables, so its dirty-flag word only records
 * that the first rebind is still outstanding.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class ActivityOnlineCourseStudyBindingImpl extends ActivityOnlineCourseStudyBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included sub-layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must be unique and stay below the array size of 10 given to mapBindings.
        // Slot 0 is kept for the root.
        sViewsWithIds.put(R.id.mStatusBarView, 1);
        sViewsWithIds.put(R.id.mTitleView, 2);
        sViewsWithIds.put(R.id.mJzVideo, 3);
        sViewsWithIds.put(R.id.tv_tltle, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
        sViewsWithIds.put(R.id.tv_progress, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.mLoadingLL, 8);
        sViewsWithIds.put(R.id.mGifTipsView, 9);
    }
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public ActivityOnlineCourseStudyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and places each view in the array at its slot
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityOnlineCourseStudyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass constructor's alphabetical parameters. mGifTipsView, in
        // slot 9, comes first and mJzVideo, in slot 3, second. A zero local field count means no
        // observables are watched.
        super(bindingComponent, root, 0
            , (com.synolor.common.widget.tipslayout.GifTipsView) bindings[9]
            , (com.syvatro.live.control.curriculum.supinfo.JzvdStdShowTitleAfterFullscreen) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[1]
            , (com.synolor.common.widget.titlebar.LImageRImageTitle) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // The root element of this layout must be a CoordinatorLayout, or this cast throws.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding after the root's own tag has been cleared.
        setRootTag(root);
        // Runs last, so any rebind it schedules sees fully assigned fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it on the spot.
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
            // Held under the same lock as invalidateAll, so a reset here cannot interleave with a
            // pending mark.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
