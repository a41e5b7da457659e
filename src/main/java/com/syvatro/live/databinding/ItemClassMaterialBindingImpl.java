/*
 * Fills ItemClassMaterialBinding from an inflated view tree and keeps the rebind bookkeeping for a
 * binding that writes to no view. mapBindings walks the tree once into an array indexed by
 * sViewsWithIds, with the root at 0, and the second constructor casts each slot into the matching
 * superclass field. mDirtyFlags is the only state: invalidateAll sets it, hasPendingBindings reads
 * it and executeBindings clears it, each under the object's lock.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ItemClassMaterialBindingImpl extends ItemClassMaterialBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The 15 id'd views take slots 1 to 15 and the root takes slot 0, so mapBindings is given
        // 16.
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
        sViewsWithIds.put(R.id.courseMaterialItemView, 12);
        sViewsWithIds.put(R.id.ll_course_material_child_view, 13);
        sViewsWithIds.put(R.id.ll_node_item, 14);
        sViewsWithIds.put(R.id.ll_extra_item, 15);
    }

    public ItemClassMaterialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ItemClassMaterialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the alphabetical superclass parameters rather than slot order:
        // courseMaterialItemView takes bindings[12], llContentLayout takes bindings[0] as the
        // root, and tvTurnClassName takes bindings[7].
        super(bindingComponent, root, 0
            , (com.syvatro.live.control.tab.learn.widget.MaterialItemView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // llContentLayout is the root here, so its layout tag is cleared before setRootTag records
        // the binding.
        this.llContentLayout.setTag(null);
        setRootTag(root);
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered (the local field count is 0), and returning false
        // means a change never calls for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId returns true, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; this binding sets no view content.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
