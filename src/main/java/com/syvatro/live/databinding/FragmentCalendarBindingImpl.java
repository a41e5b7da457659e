/*
 * Connects the calendar fragment layout to the eight view fields of its parent. A static table
 * gives row1 slot 1 and day1 to day7 slots 2 to 8. mapBindings fills a nine-entry array from the
 * tree, and the constructor casts each slot to its view type. The layout has no variables or
 * observed fields, so the rebind cycle only sets and clears one dirty flag.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class FragmentCalendarBindingImpl extends FragmentCalendarBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // row1 is listed before the cells, so each day's slot is its number plus one: day1 is slot
        // 2 and day7 is slot 8.
        sViewsWithIds.put(R.id.row1, 1);
        sViewsWithIds.put(R.id.day1, 2);
        sViewsWithIds.put(R.id.day2, 3);
        sViewsWithIds.put(R.id.day3, 4);
        sViewsWithIds.put(R.id.day4, 5);
        sViewsWithIds.put(R.id.day5, 6);
        sViewsWithIds.put(R.id.day6, 7);
        sViewsWithIds.put(R.id.day7, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public FragmentCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The highest slot is 8, so the array size is 8 + 1 = 9, with slot 0 for the root
        // LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is day1 to day7 and then row1, so the slots are read as 2 to 8 and
        // then 1.
        super(bindingComponent, root, 0
            , (com.syvatro.live.control.tab.learn.wordbank.widget.CalendarItemView) bindings[2]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.CalendarItemView) bindings[3]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.CalendarItemView) bindings[4]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.CalendarItemView) bindings[5]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.CalendarItemView) bindings[6]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.CalendarItemView) bindings[7]
            , (com.syvatro.live.control.tab.learn.wordbank.widget.CalendarItemView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag now that mapping is done; setRootTag then records this binding on
        // the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 1 and queues the first binding
        // pass.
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
                // Nonzero until executeBindings runs, so a caller that checks this right after
                // construction sees true.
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
        // No observable fields are registered, so a field change never leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Zeroing the flag completes the pass, because there are no expressions to write into
            // the calendar cells.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
