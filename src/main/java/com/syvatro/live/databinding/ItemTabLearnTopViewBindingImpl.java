/*
 * Binds the views of a learn-tab header layout to typed fields and declares no data variables. The
 * first constructor walks the inflated tree with mapBindings, which fills a 12-slot array:
 * sViewsWithIds places each view that has an id, and slot 0 holds the root. The second constructor
 * casts those slots and hands them to the base class. After that, a dirty flag drives the rebind
 * cycle, which writes no view property, so a rebind only moves the binding from pending to clean.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ItemTabLearnTopViewBindingImpl extends ItemTabLearnTopViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the array that mapBindings fills. Slots run
        // from 1 to 11 here and slot 0 is the root, which is why 12 is passed as the array size
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_live, 1);
        sViewsWithIds.put(R.id.tv_libe_desc, 2);
        sViewsWithIds.put(R.id.tv_course, 3);
        sViewsWithIds.put(R.id.ll_schedule, 4);
        sViewsWithIds.put(R.id.tv_schedule, 5);
        sViewsWithIds.put(R.id.iv_arrow, 6);
        sViewsWithIds.put(R.id.mLearnCalendarView, 7);
        sViewsWithIds.put(R.id.ll_content, 8);
        sViewsWithIds.put(cn.jzvd.R.id.mCommonTipsView, 9);
        sViewsWithIds.put(R.id.tips_image, 10);
        sViewsWithIds.put(R.id.tips_text0, 11);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemTabLearnTopViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ItemTabLearnTopViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are registered. Each cast must match the view type found at
        // that slot; for example, iv_arrow is put at slot 6 above and arrives here as an
        // ImageView. Changing a view's type in the layout, or a slot number here, without the
        // other makes inflation throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (com.syvatro.live.control.tab.learn.widget.LearnCalendarView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the marker that mapBindings used to find it; setRootTag
        // then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means a rebind is pending, and requestRebind schedules
                // executeBindings. Because the constructor calls this method, it also replaces the
                // all-ones value the field starts with.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings write it
            // with, so a concurrent reset is never half seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is stored; true is returned for every id and value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change can need a rebind.
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view property is written here, so clearing the flag only makes hasPendingBindings
            // report false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
