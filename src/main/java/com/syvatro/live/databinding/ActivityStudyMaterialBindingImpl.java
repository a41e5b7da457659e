/*
 * Concrete binding for activity_study_material. A static table assigns slots 1 to 6 to view ids,
 * and mapBindings fills a seven-slot array from the inflated root. The constructor casts each slot
 * into the parent's typed fields and keeps slot 0 as the LinearLayout root. After wiring, it
 * schedules a rebind through a single dirty-flag word that executeBindings clears; no variable or
 * observable field changes any view.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class ActivityStudyMaterialBindingImpl extends ActivityStudyMaterialBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewIndexById = new android.util.SparseIntArray();
    static {
        // Slot numbers index the array mapBindings returns; each must stay below the count of 7
        // given in the constructor, because slot 0 is reserved for the root.
        sViewIndexById.put(R.id.iv_back, 1);
        sViewIndexById.put(R.id.ll_tab, 2);
        sViewIndexById.put(R.id.mTvCurrentTab, 3);
        sViewIndexById.put(R.id.iv_right, 4);
        sViewIndexById.put(R.id.rvLeft, 5);
        sViewIndexById.put(R.id.rvRight, 6);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityStudyMaterialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 equals the root plus the six ids in sViewIndexById; adding an id to the table means
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewIndexById));
    }
    public ActivityStudyMaterialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: ivRight is slot 4 but
        // comes second, and mTvCurrentTab is slot 3 but comes fourth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root, then setRootTag records this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 1 and requests a rebind, so the first
        // frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set; hasPendingBindings tests just for a non-zero value.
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
            // Returns true for any id and keeps nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is the entire bind step, since no view depends on
            // bound data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
