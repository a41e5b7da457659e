/*
 * Concrete binding for the offline course layout, whose root is a FrameLayout holding nine mapped
 * views. A static table assigns each view id an array slot from 1 to 9, with slot 0 reserved for
 * the root. The constructor collects the views into a ten-slot array, hands them to the superclass
 * constructor by slot, keeps the root for itself, clears the root's tag and requests a rebind.
 * With no variables or observed fields, executeBindings only clears the dirty flag.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.synolor.common.widget.gf.sticky.ParentRecyclerView;
import com.synolor.common.widget.tipslayout.CommonTipsView2;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.widget.LearnCalendarView;

public class FragmentNewOfflineCourseBindingImpl extends FragmentNewOfflineCourseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view id -> index in the bindings array
    static {
        // The map is keyed by id value, so each id constant must be the one the layout's view
        // actually carries, whichever R class it is read from.
        sViewsWithIds.put(R.id.nologinOrEmptyLayout, 1);
        sViewsWithIds.put(R.id.tv_course, 2);
        sViewsWithIds.put(R.id.iv_arrow, 3);
        sViewsWithIds.put(R.id.tv_schedule, 4);
        sViewsWithIds.put(R.id.mLearnCalendarView, 5);
        sViewsWithIds.put(cn.jzvd.R.id.mCommonTipsView, 6);
        sViewsWithIds.put(R.id.swipeRefresh, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(cn.jzvd.R.id.mGifTipsView, 9);
    }
    // views
    @NonNull
    public final FrameLayout rootLayout;

    public FragmentNewOfflineCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: index 0 for the root plus indices 1 to 9 from sViewsWithIds, so a larger index
        // in the table would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentNewOfflineCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must match the table above; for example, slot 3 is R.id.iv_arrow and goes
        // to the ivArrow parameter.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (CommonTipsView2) bindings[6]
            , (GifTipsView) bindings[9]
            , (LearnCalendarView) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (ParentRecyclerView) bindings[8]
            , (SwipeRefreshLayout) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        // The root is not among the superclass fields, so it is kept here.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
