/*
 * Binds a calendar header layout of seven weekday text views inside a root LinearLayout, and
 * declares no variables, so a binding pass only clears its dirty state. The constructor finds the
 * views through sViewsWithIds, hands them to the superclass, tags the root with this binding and
 * schedules a first pass. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags
 * under the instance lock.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class CalendarHeadView2BindingImpl extends CalendarHeadView2Binding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each weekday view id to its slot in the array that mapBindings fills. Slot 0 is
        // kept for the root layout, which is why mapBindings is asked for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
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

    public CalendarHeadView2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public CalendarHeadView2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the id map: tv_friday is stored at 6, so it is passed first as bindings[6],
        // and tv_monday at 2 comes next.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to find the root, leaving the view's tag free for other
        // use. setRootTag then stores this binding on root so it can be looked up from the view
        // later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and stands for a full rebind. Any nonzero value makes
                // hasPendingBindings return true until executeBindings clears it.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }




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
