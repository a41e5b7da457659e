/*
 * Binds the title bar layout by locating its views by id and tracking a dirty flag, but it
 * evaluates no data. The constructor maps the hierarchy into a five-slot array and hands the slots
 * to the parent constructor. It then clears the root's mapping tag and calls invalidateAll, which
 * sets the flag and requests a rebind. executeBindings later only clears the flag, so
 * hasPendingBindings turns false after the first pass.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class CourseChangeCourseTitleBarViewBindingImpl extends CourseChangeCourseTitleBarViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each registered id gets a fixed slot in the array that mapBindings fills, and slot 0 is
        // kept for the root. For example, mLlBack lands in bindings[1] and the constructor passes
        // it as the mLlBack argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mLlBack, 1);
        sViewsWithIds.put(R.id.mIvBack, 2);
        sViewsWithIds.put(R.id.mTvBack, 3);
        sViewsWithIds.put(R.id.mIvBackHome, 4);
    }

    /**
     * Starts nonzero so the binding reads as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public CourseChangeCourseTitleBarViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the root plus the four ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CourseChangeCourseTitleBarViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            );
        // mTitleBarView is slot 0, the root. Its mapping tag is cleared before setRootTag tags it
        // with this binding.
        this.mTitleBarView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one dirty bit exists, so assigning 1 replaces the whole state instead of
                // OR-ing bits in.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change is
        // ever handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
