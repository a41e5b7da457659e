/*
 * Binds the second online course study screen's layout to typed view references, with no data
 * variables. A static table gives each id-bearing view a slot number. The constructor chain has
 * mapBindings fill an array from the inflated tree by those slots, then hands each view to the
 * superclass. A single dirty-flag word records whether a rebind is pending, and executeBindings
 * only clears it because nothing is bound.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class ActivityOnlineCourseStudy2BindingImpl extends ActivityOnlineCourseStudy2Binding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included sub-layouts, so null is passed to mapBindings.
        sIncludes = null;
        // Slots run 1 to 9, and slot 0 is reserved for the root view. That is why the array size
        // given to mapBindings is 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mStatusBarView, 1);
        sViewsWithIds.put(R.id.mTitleView, 2);
        sViewsWithIds.put(R.id.mSuperPlayerView, 3);
        sViewsWithIds.put(R.id.tv_tltle, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
        sViewsWithIds.put(R.id.tv_progress, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.mLoadingLL, 8);
        sViewsWithIds.put(R.id.mGifTipsView, 9);
    }
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public ActivityOnlineCourseStudy2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views into a 10-entry array indexed by the slot numbers above, then
        // delegates to the array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityOnlineCourseStudy2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which matches onFieldChange never
        // reporting a change. Slots are passed in the superclass parameter order, not slot order;
        // slot 9 goes first. A view of another type under one of these ids fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.synolor.common.widget.tipslayout.GifTipsView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[1]
            , (com.tencent.liteav.demo.superplayer.xh.XhSuperPlayerView) bindings[3]
            , (com.synolor.common.widget.titlebar.LImageRImageTitle) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root, so the layout's root element must be a CoordinatorLayout.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding as the root view's tag, so the binding can later be looked up from
        // the view.
        setRootTag(root);
        // Must come after every field is set, because it schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses, so plain assignment stands in for
                // OR-ing in bits.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flags completes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
