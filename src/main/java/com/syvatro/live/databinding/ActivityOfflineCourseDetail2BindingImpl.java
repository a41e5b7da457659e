/*
 * Fills the typed fields of ActivityOfflineCourseDetail2Binding for one inflated layout, whose
 * only bound content is an included head view. A nine-slot table places the root LinearLayout in
 * slot 0, an AppBarLayout in slot 1, the include in slot 2 and six views found by id in slots 3 to
 * 8. The constructor maps the root into those slots, registers the include and marks the binding
 * dirty. After that, a change signal from the head view sets bit 0 of mDirtyFlags, and
 * executeBindings clears the flags and runs the head view's bindings.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class ActivityOfflineCourseDetail2BindingImpl extends ActivityOfflineCourseDetail2Binding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots, matching the count passed to mapBindings below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The head view layout sits inside slot 1, the AppBarLayout, and its binding is stored in
        // slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"offline_learn_detail_head_view"},
            new int[] {2},
            new int[] {R.layout.offline_learn_detail_head_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.mLlCheckInRanking, 4);
        sViewsWithIds.put(R.id.mTabLearnCurriculumFlagView, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(cn.jzvd.R.id.mCommonTipsView, 7);
        sViewsWithIds.put(cn.jzvd.R.id.mGifTipsView, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Slots 0 and 1 are kept only in this class, not in the abstract superclass.
     */
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout mboundView1;

    public ActivityOfflineCourseDetail2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityOfflineCourseDetail2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the head view include and matches the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.syvatro.live.databinding.OfflineLearnDetailHeadViewBinding) bindings[2]
            , (com.synolor.common.widget.tipslayout.CommonTipsView) bindings[7]
            , (com.synolor.common.widget.tipslayout.GifTipsView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (com.syvatro.live.control.tab.learn.widget.TabLearnCurriculumFlagView2) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.synolor.common.widget.titlebar.LImageRImageTitle) bindings[3]
            );
        setContainedBinding(this.headView);
        // The root's mapping tag is cleared here, before setRootTag stores this binding on root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) belongs to no include, but it makes the flags non-zero, so
                // hasPendingBindings returns true until the next executeBindings.
                mDirtyFlags = 0x2L;
        }
        headView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included head view follows the same lifecycle owner as this binding.
        headView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0 exists; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeadView((com.syvatro.live.databinding.OfflineLearnDetailHeadViewBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHeadView(com.syvatro.live.databinding.OfflineLearnDetailHeadViewBinding HeadView, int fieldId) {
        // fieldId 0 ORs 0x1 into the flags and returns true. Any other fieldId returns false and
        // leaves the flags unchanged.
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
        // Clearing before the child runs means a change signalled during the pass sets a new bit
        // for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(headView);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headView
        flag 1 (0x2L): null
    flag mapping end*/
}
