/*
 * Binds the offline course material list screen. The constructor turns the view tree into a
 * five-slot array, hands slots 2 to 4 to the parent class and keeps slots 0 and 1 as its two root
 * containers. It has no expressions of its own, so its binding work only tracks dirty state and
 * forwards invalidation, pending checks, lifecycle owner and execution to the included topLayout
 * binding. mDirtyFlags is shared under the object lock by invalidateAll, onChangeTopLayout,
 * hasPendingBindings and executeBindings.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityOfflineCourseMaterialListBindingImpl extends ActivityOfflineCourseMaterialListBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root ConstraintLayout, 1 a LinearLayout, 2 the included item
        // binding, and 3 and 4 views found by id. This count must match the array size passed to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The view in slot 1 contains the include of item_offline_course, whose binding is stored
        // in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"item_offline_course"},
            new int[] {2},
            new int[] {com.syvatro.live.R.layout.item_offline_course});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.jzvd.R.id.mTitleView, 3);
        sViewsWithIds.put(com.syvatro.live.R.id.recyclerView, 4);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    @NonNull
    public final android.widget.LinearLayout linearRoot;

    public ActivityOfflineCourseMaterialListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once, placing each tagged or id-listed view and the include's
        // binding at its slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityOfflineCourseMaterialListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields; field 0 is topLayout, which onFieldChange
        // matches.
        super(bindingComponent, root, 1
            , (com.synolor.common.widget.titlebar.LImageRImageTitle) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.syvatro.live.databinding.ItemOfflineCourseBinding) bindings[2]
            );
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag that mapBindings read to locate this view.
        this.constraintRoot.setTag(null);
        this.linearRoot = (android.widget.LinearLayout) bindings[1];
        this.linearRoot.setTag(null);
        setContainedBinding(this.topLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        topLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopLayout((com.syvatro.live.databinding.ItemOfflineCourseBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTopLayout(com.syvatro.live.databinding.ItemOfflineCourseBinding TopLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(topLayout);
    }
    // 0x1L: included topLayout changed, 0x2L: full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
