/*
 * Resolves the two views of activity_test in one walk of the tree and keeps the rebind flag. The
 * TurnPointView sits in slot 1 and the Button in slot 2, with the root in slot 0. The constructor
 * casts them into the fields and schedules a rebind that only clears the flag.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.TurnPointView;

public class ActivityTestBindingImpl extends ActivityTestBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Two ids plus the root give the array size 3 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.turn_point_view, 1);
        sViewsWithIds.put(R.id.button2, 2);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public ActivityTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (button2) comes before slot 1 (turnPointView) because the call follows the
        // superclass parameter order.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (TurnPointView) bindings[1]
            );
        // The root comes from slot 0 and must be a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the marker tag on the root after the views are mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags from all-ones to 0x1 and requests a rebind.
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
            // Reports a pending rebind until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and does not store the value.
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
            // The only work of a rebind is clearing the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
