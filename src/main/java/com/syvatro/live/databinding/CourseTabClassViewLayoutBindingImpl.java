/*
 * Connects the views of course_tab_class_view_layout to the fields of
 * CourseTabClassViewLayoutBinding. The public constructor calls mapBindings once, which walks the
 * view tree into a nine-slot array. The private constructor then hands slots 1 to 8 to the
 * superclass in that class's parameter order and marks the binding dirty. A rebind does nothing
 * but clear mDirtyFlags, because no variable or observable field feeds any view. Every read and
 * write of the flags happens under the binding's own lock.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

/**
 * course_tab_class_view_layout declares no variables, so the binding only looks up the views with
 * ids once. Slot 0 is the root, which has no field.
 */
public class CourseTabClassViewLayoutBindingImpl extends CourseTabClassViewLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take slots 1 to 8 and mapBindings is given a size of 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTabTextAll, 1);
        sViewsWithIds.put(R.id.mTabIndicatorAll, 2);
        sViewsWithIds.put(R.id.mTabTextWait, 3);
        sViewsWithIds.put(R.id.mTabIndicatorWait, 4);
        sViewsWithIds.put(R.id.mTabTextStarted, 5);
        sViewsWithIds.put(R.id.mTabIndicatorStarted, 6);
        sViewsWithIds.put(R.id.mTabTextComplete, 7);
        sViewsWithIds.put(R.id.mTabIndicatorComplete, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * narrows the flags to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CourseTabClassViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CourseTabClassViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The indicators come
        // first (slots 2, 8, 6, 4), then the texts (1, 7, 5, 3). Two views of the same type
        // swapped here would still compile but bind the wrong view.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried from the layout, then setRootTag records this binding on
        // the root so a later lookup from that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit is enough because the layout has nothing else to track.
                // requestRebind then has the base class schedule executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id, stores nothing and returns true in every case.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, so hasPendingBindings turns false after the first pass. No
            // view is written.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so no change ever asks for a rebind.
        return false;
    }
}
