/*
 * Concrete binding for the curriculum schedule screen. Its static table assigns twelve view ids to
 * slots 1 through 12. The constructor maps a thirteen-slot array, passes slots to the superclass
 * in field order and keeps slot 0 as the root LinearLayout. After that, only the dirty mask
 * changes: invalidateAll sets it and queues a rebind, and executeBindings clears it.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCurriculumScheduleBindingImpl extends ActivityCurriculumScheduleBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids come from both cn.jzvd.R and the app's R class. Each slot number must be unique and
        // lower than the 13 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.jzvd.R.id.mLImageRImageTitle, 1);
        sViewsWithIds.put(com.syvatro.live.R.id.prev_month, 2);
        sViewsWithIds.put(com.syvatro.live.R.id.tv_date, 3);
        sViewsWithIds.put(com.syvatro.live.R.id.next_month, 4);
        sViewsWithIds.put(com.syvatro.live.R.id.back_today, 5);
        sViewsWithIds.put(com.syvatro.live.R.id.recyclerView, 6);
        sViewsWithIds.put(com.syvatro.live.R.id.mViewPager2, 7);
        sViewsWithIds.put(com.syvatro.live.R.id.mBtnExpand, 8);
        sViewsWithIds.put(com.syvatro.live.R.id.todayTitle, 9);
        sViewsWithIds.put(com.syvatro.live.R.id.tv_course_num, 10);
        sViewsWithIds.put(com.syvatro.live.R.id.mRvCourse, 11);
        sViewsWithIds.put(cn.jzvd.R.id.mCommonTipsView, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityCurriculumScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root in slot 0 plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityCurriculumScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field order, not slot order. For example, backToday comes from slot 5,
        // while tvDate, the last argument, comes from slot 3.
        super(bindingComponent, root, 0
            , (com.coorchice.library.SuperTextView) bindings[5]
            , (android.widget.Button) bindings[8]
            , (com.synolor.common.widget.tipslayout.CommonTipsView2) bindings[12]
            , (com.synolor.common.widget.titlebar.LImageRImageTitle) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 holds the root, which has no entry in the id table.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping has used it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Replaces the all-ones initial mask with 0x1 and queues a rebind once every field is set.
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
            // Any set bit, including the initial all-ones value, means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id, stores nothing and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the mask completes the rebind without writing to any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
