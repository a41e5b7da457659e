/*
 * Implements the calendar_head_view binding by finding its seven BoldTextView weekday labels and
 * the root LinearLayout in the inflated view tree. The layout has no variables or observables, so
 * the dirty flag only records that a first or forced pass is due. The constructor maps the views,
 * passes them to CalendarHeadViewBinding, registers itself on the root and calls invalidateAll.
 * executeBindings then resets the flag without touching any view.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class CalendarHeadViewBindingImpl extends CalendarHeadViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 1 through 7, Sunday through Saturday, and the root always takes slot 0.
        // This gives the 8-slot array requested below.
        sViewsWithIds.put(R.id.tv_sunday, 1);
        sViewsWithIds.put(R.id.tv_monday, 2);
        sViewsWithIds.put(R.id.tv_tuesday, 3);
        sViewsWithIds.put(R.id.tv_wednesday, 4);
        sViewsWithIds.put(R.id.tv_thursday, 5);
        sViewsWithIds.put(R.id.tv_friday, 6);
        sViewsWithIds.put(R.id.tv_saturday, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public CalendarHeadViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public CalendarHeadViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders the slots into the superclass's alphabetical parameter order. For example,
        // bindings[6] (tv_friday) goes first and bindings[4] (tv_wednesday) goes last.
        super(bindingComponent, root, 0
            , (com.syvatro.live.common.widget.BoldTextView) bindings[6]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[2]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[7]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[1]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[5]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[3]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag was only needed to locate it, so it is reset to null before the binding
        // is stored through setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single full-rebind bit.
                // requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that writers hold, so a pass running on another
            // thread is seen consistently.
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
        return false;
    }




    /**
     * No expression reads the views, so the pass just marks everything clean.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
