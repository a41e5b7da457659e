/*
 * Looks up the course list item's views from an inflated tree and tracks a pending-binding mask
 * with no variables or observed fields. A static table puts fifteen ids into array slots 1 to 15,
 * the FrameLayout root takes slot 0, and the constructor hands slots to the parent in its
 * alphabetical field order while keeping the root in its own field. invalidateAll sets the mask
 * and schedules a pass, hasPendingBindings reads it, and executeBindings clears it under this
 * object's lock.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class ItemTabLearnCourseListViewBindingImpl extends ItemTabLearnCourseListViewBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the order listed here, starting at 1 because the root owns 0.
        sViewsWithIds.put(R.id.ll_content_layout, 1);
        sViewsWithIds.put(R.id.iv_course, 2);
        sViewsWithIds.put(R.id.tv_subname, 3);
        sViewsWithIds.put(R.id.iv_course_type, 4);
        sViewsWithIds.put(R.id.tv_course_name, 5);
        sViewsWithIds.put(R.id.iv_address, 6);
        sViewsWithIds.put(R.id.tv_address, 7);
        sViewsWithIds.put(R.id.iv_teacher, 8);
        sViewsWithIds.put(R.id.tv_teacher, 9);
        sViewsWithIds.put(R.id.ll_bottom_view, 10);
        sViewsWithIds.put(R.id.iv_divider, 11);
        sViewsWithIds.put(R.id.tv_tiaoke_tag, 12);
        sViewsWithIds.put(R.id.tv_next_course_date, 13);
        sViewsWithIds.put(R.id.ll_empty, 14);
        sViewsWithIds.put(cn.jzvd.R.id.mCommonTipsView, 15);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout frameRoot;

    public ItemTabLearnCourseListViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root plus the fifteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ItemTabLearnCourseListViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot given above, for example iv_address was put at 6 so bindings[6]
        // fills ivAddress, and ll_content_layout at 1 fills llContentLayout. 0 means no observed
        // fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (com.synolor.common.widget.tipslayout.CommonTipsView2) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        // The root is kept only in this subclass, typed as FrameLayout.
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on root.
        this.frameRoot.setTag(null);
        setRootTag(root);
        // Runs after field initializers, so the mask goes from all ones to 1 and a pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Guarded by the same lock as the reader and clearer.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the mask; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
