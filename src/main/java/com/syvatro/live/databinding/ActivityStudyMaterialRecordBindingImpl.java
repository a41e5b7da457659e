/*
 * Concrete binding for activity_study_material_record. A static table gives three view ids slots 1
 * to 3, and mapBindings fills a four-slot array from the inflated root. The constructor casts the
 * slots into the parent's fields, keeps slot 0 as the LinearLayout root, and schedules a rebind
 * through a single dirty-flag word.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class ActivityStudyMaterialRecordBindingImpl extends ActivityStudyMaterialRecordBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewIndexById = new android.util.SparseIntArray();
    static {
        // Slots 1 to 3 must stay below the array size of 4 passed to mapBindings, because slot 0
        // holds the root.
        sViewIndexById.put(R.id.iv_back, 1);
        sViewIndexById.put(R.id.recyclerView, 2);
        // The key for slot 3 is read from the cn.jzvd.R class rather than the app's own R.
        sViewIndexById.put(cn.jzvd.R.id.mCommonTipsView, 3);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityStudyMaterialRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewIndexById));
    }
    public ActivityStudyMaterialRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The second argument takes slot 3 and the third takes slot 2, matching the parent's
        // parameter order rather than slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.synolor.common.widget.tipslayout.CommonTipsView2) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag and then records this binding on it with setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 1 and requests the first rebind.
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
            // Reports every id as set and stores nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind pass; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
