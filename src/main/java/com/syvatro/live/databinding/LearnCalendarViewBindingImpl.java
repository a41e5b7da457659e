/*
 * Concrete binding for learn_calendar_view that finds its views once, at construction, and
 * afterwards has no data to bind. A static table gives each calendar item id a slot in the array
 * that mapBindings fills, with slot 0 reserved for the root LinearLayout, and the array
 * constructor casts those slots into the parent's fields. The dirty flag is the only mutable
 * state: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class LearnCalendarViewBindingImpl extends LearnCalendarViewBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        // Slot 0 is left for the root, so the items take slots 1 to 7; for example
        // R.id.calendar_item4 lands in bindings[4] and becomes calendarItem4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.calendar_item1, 1);
        sViewsWithIds.put(R.id.calendar_item2, 2);
        sViewsWithIds.put(R.id.calendar_item3, 3);
        sViewsWithIds.put(R.id.calendar_item4, 4);
        sViewsWithIds.put(R.id.calendar_item5, 5);
        sViewsWithIds.put(R.id.calendar_item6, 6);
        sViewsWithIds.put(R.id.calendar_item7, 7);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public LearnCalendarViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is the root plus the seven mapped ids, so any id added to the table needs a
        // larger size here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds));
    }
    public LearnCalendarViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.syvatro.live.control.tab.learn.widget.LearnCalendarItemView) bindings[1]
            , (com.syvatro.live.control.tab.learn.widget.LearnCalendarItemView) bindings[2]
            , (com.syvatro.live.control.tab.learn.widget.LearnCalendarItemView) bindings[3]
            , (com.syvatro.live.control.tab.learn.widget.LearnCalendarItemView) bindings[4]
            , (com.syvatro.live.control.tab.learn.widget.LearnCalendarItemView) bindings[5]
            , (com.syvatro.live.control.tab.learn.widget.LearnCalendarItemView) bindings[6]
            , (com.syvatro.live.control.tab.learn.widget.LearnCalendarItemView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag and then tags the root with this binding, so a later lookup on
        // that view finds this instance; invalidateAll then schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is pending; only bit 1 is used because no
                // variables or fields are tracked.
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
            // Reports every variable id as accepted and stores nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing only clears the flag, which makes hasPendingBindings
            // return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
