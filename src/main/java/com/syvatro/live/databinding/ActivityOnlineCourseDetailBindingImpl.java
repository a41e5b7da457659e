/*
 * Concrete binding for the online course detail screen. mapBindings fills a ten-slot array, and
 * the constructor passes slots 2 to 9 to the parent fields and keeps slots 0 and 1 as its root
 * containers. The only observed field is the included layoutCourse binding, so mDirtyFlags,
 * guarded by the object lock, just records that it changed or that a full rebind was asked for.
 * Each lifecycle and binding call is forwarded to layoutCourse.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityOnlineCourseDetailBindingImpl extends ActivityOnlineCourseDetailBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the CoordinatorLayout root, 1 a LinearLayout holding the include, 2 the
        // included item_online_course binding, and 3 to 9 views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"item_online_course"},
            new int[] {2},
            new int[] {com.syvatro.live.R.layout.item_online_course});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syvatro.live.R.id.mStatusBarView, 3);
        sViewsWithIds.put(cn.jzvd.R.id.mTitleView, 4);
        sViewsWithIds.put(com.syvatro.live.R.id.recyclerView, 5);
        sViewsWithIds.put(com.syvatro.live.R.id.mLlEmpty, 6);
        sViewsWithIds.put(com.syvatro.live.R.id.mLlEmptyDesc, 7);
        sViewsWithIds.put(com.syvatro.live.R.id.mLoadingLL, 8);
        sViewsWithIds.put(cn.jzvd.R.id.mGifTipsView, 9);
    }
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout constraintRoot;
    @NonNull
    public final android.widget.LinearLayout linearRoot;

    public ActivityOnlineCourseDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 10 must equal the IncludedLayouts size above, or the slot indexes would
        // not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityOnlineCourseDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.syvatro.live.databinding.ItemOnlineCourseBinding) bindings[2]
            , (com.synolor.common.widget.tipslayout.GifTipsView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[3]
            , (com.synolor.common.widget.titlebar.LImageRImageTitle) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // layoutCourse is assigned by the parent constructor, so it can only be linked as a
        // contained binding after super returns.
        setContainedBinding(this.layoutCourse);
        this.constraintRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.linearRoot = (android.widget.LinearLayout) bindings[1];
        this.linearRoot.setTag(null);
        setRootTag(root);
        // Sets the full-rebind flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        layoutCourse.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutCourse.hasPendingBindings()) {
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
        // The included binding gets the same owner, so anything it observes follows this screen's
        // lifecycle.
        layoutCourse.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutCourse((com.syvatro.live.databinding.ItemOnlineCourseBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLayoutCourse(com.syvatro.live.databinding.ItemOnlineCourseBinding LayoutCourse, int fieldId) {
        // Only fieldId 0 marks this binding dirty; any other field id of layoutCourse returns
        // false and leaves mDirtyFlags unchanged.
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
        // With no expressions of its own, executing only runs the included binding's pending
        // bindings.
        executeBindingsOn(layoutCourse);
    }
    // 0x1L: included layoutCourse changed, 0x2L: full rebind requested
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
