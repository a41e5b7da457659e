/*
 * Connects the views of one list-item layout to typed fields, so callers reach them without
 * searching the view tree, and tracks whether a rebind is pending. The static table maps each view
 * id to a slot in the array that mapBindings fills from the inflated tree. The second constructor
 * passes those slots, cast to their view types, to the superclass. No variables or observable
 * fields are bound, so a rebind pass only clears the dirty flag.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ItemAfterClassMaterialBindingImpl extends ItemAfterClassMaterialBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 23 with no gaps. Slot 0 is kept for the root view, so the array must
        // hold 24 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_content, 1);
        sViewsWithIds.put(R.id.tv_num, 2);
        sViewsWithIds.put(R.id.ll_task, 3);
        sViewsWithIds.put(R.id.tv_task_num, 4);
        sViewsWithIds.put(R.id.tv_material_num, 5);
        sViewsWithIds.put(R.id.tv_course_time, 6);
        sViewsWithIds.put(R.id.tv_turn_class_name, 7);
        sViewsWithIds.put(R.id.iv_arrow, 8);
        sViewsWithIds.put(R.id.iv_course_type, 9);
        sViewsWithIds.put(R.id.iv_tiaoke_tag, 10);
        sViewsWithIds.put(R.id.ll_child_view, 11);
        sViewsWithIds.put(R.id.previewItemView, 12);
        sViewsWithIds.put(R.id.wordExerciseItemView, 13);
        sViewsWithIds.put(R.id.textFollowItemView, 14);
        sViewsWithIds.put(R.id.studyReportItemView, 15);
        sViewsWithIds.put(R.id.aiOralPracticeItemView, 16);
        sViewsWithIds.put(R.id.courseMaterialItemView, 17);
        sViewsWithIds.put(R.id.ll_course_material_child_view, 18);
        sViewsWithIds.put(R.id.ll_replay_item, 19);
        sViewsWithIds.put(R.id.ll_node_item, 20);
        sViewsWithIds.put(R.id.ll_hear_item, 21);
        sViewsWithIds.put(R.id.ll_after_class_item, 22);
        sViewsWithIds.put(R.id.ll_extra_item, 23);
    }

    public ItemAfterClassMaterialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 24 is the slot count: one more than the highest index in the table (23), leaving
        // room for the root at slot 0. If a view id is added to the table, raise this count with
        // it, or the new index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public ItemAfterClassMaterialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so the
        // indices look shuffled. For example, the first view argument is slot 16 and the root
        // LinearLayout is slot 0. Each cast must match the view type found at that slot, or
        // construction fails with a ClassCastException. The leading 0 is the number of observable
        // local fields, and there are none here.
        super(bindingComponent, root, 0
            , (com.syvatro.live.control.tab.learn.widget.MaterialItemView) bindings[16]
            , (com.syvatro.live.control.tab.learn.widget.MaterialItemView) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[3]
            , (com.syvatro.live.control.tab.learn.widget.MaterialItemView) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.syvatro.live.control.tab.learn.widget.MaterialItemView) bindings[15]
            , (com.syvatro.live.control.tab.learn.widget.MaterialItemView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.syvatro.live.control.tab.learn.widget.MaterialItemView) bindings[13]
            );
        // Clears the tag the layout left on the root for mapping. setRootTag then stores this
        // binding on the root view, and invalidateAll marks the binding dirty and schedules its
        // first pass.
        this.llContentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write and the one in executeBindings from racing with the read in
        // hasPendingBindings.
        synchronized(this) {
                // Any non-zero value means a pass is pending. Only the single bit 1 is used,
                // because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from first construction until executeBindings clears the flag.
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
        // No observable fields are registered (the count is 0 in the constructor), so no field
        // change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no binding expressions there is nothing to push to the views, so clearing the
            // flags is the whole pass. After it, hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
