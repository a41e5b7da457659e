/*
 * Concrete binding for the offline course materials screen. mapBindings fills a thirteen-slot
 * array from the view tree, and the constructor passes slots 2 to 12 to the parent fields and
 * keeps slots 0 and 1 as its root containers. With no variables or expressions, binding state
 * reduces to mDirtyFlags, guarded by the object lock, plus forwarding of invalidation, pending
 * checks, lifecycle owner and execution to the included topLayout binding. The constructor calls
 * setContainedBinding only after super, since topLayout is assigned there, and ends with
 * invalidateAll so a first rebind is requested.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityOfflineCourseMaterialsBindingImpl extends ActivityOfflineCourseMaterialsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the CoordinatorLayout root, 1 a LinearLayout, 2 the included item
        // binding, and 3 to 12 the views listed by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"item_offline_course"},
            new int[] {2},
            new int[] {com.syvatro.live.R.layout.item_offline_course});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syvatro.live.R.id.mStatusBarView, 3);
        sViewsWithIds.put(cn.jzvd.R.id.mTitleView, 4);
        sViewsWithIds.put(com.syvatro.live.R.id.tv_course_material, 5);
        sViewsWithIds.put(com.syvatro.live.R.id.tv_class_material, 6);
        sViewsWithIds.put(com.syvatro.live.R.id.recyclerView, 7);
        sViewsWithIds.put(com.syvatro.live.R.id.mLlEmpty, 8);
        sViewsWithIds.put(com.syvatro.live.R.id.btn_reload, 9);
        sViewsWithIds.put(com.syvatro.live.R.id.mLlEmptyDesc, 10);
        sViewsWithIds.put(com.syvatro.live.R.id.mLoadingLL, 11);
        sViewsWithIds.put(cn.jzvd.R.id.mGifTipsView, 12);
    }
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout constraintRoot;
    @NonNull
    public final android.widget.LinearLayout linearRoot;

    public ActivityOfflineCourseMaterialsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityOfflineCourseMaterialsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; for example
        // tvClassMaterial takes slot 6 and tvCourseMaterial slot 5, matching the ids put above.
        super(bindingComponent, root, 1
            , (com.coorchice.library.SuperTextView) bindings[9]
            , (com.synolor.common.widget.tipslayout.GifTipsView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[3]
            , (com.synolor.common.widget.titlebar.LImageRImageTitle) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.syvatro.live.databinding.ItemOfflineCourseBinding) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.constraintRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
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
                // Assignment replaces any 0x1L bit; executeBindings treats both bits alike, so no
                // pending work is lost.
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
        // The included binding may have its own pending work even when this binding's flags are
        // clear.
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
                // Slot 0 is topLayout, the only observed field; other ids return false and request
                // no rebind.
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
            // Flags are cleared before the included binding runs, so a change arriving meanwhile
            // sets a flag again instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(topLayout);
    }
    // 0x1L: included topLayout changed, 0x2L: full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
