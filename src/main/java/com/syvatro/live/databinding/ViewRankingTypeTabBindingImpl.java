/*
 * A concrete binding for the ranking type tab layout that finds nine views by position and binds
 * no data. sViewsWithIds gives each view id a slot, mapBindings puts the root LinearLayout at slot
 * 0 and the other views at 1 to 8, and the constructor passes those slots to the parent in its
 * class-then-lecture order. The root is kept in this class's own field because the parent has no
 * field for it. invalidateAll sets the single dirty bit and requests a rebind, and executeBindings
 * only clears that bit.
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
import com.syvatro.live.common.widget.BoldTextView;

public class ViewRankingTypeTabBindingImpl extends ViewRankingTypeTabBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
        null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 belong to the lecture tab (container, selected, indicator, normal) and 5 to
        // 8 to the class tab in the same order; the constructor's indexes rely on this numbering.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mLectureTabView, 1);
        sViewsWithIds.put(R.id.mLectureTabSelected, 2);
        sViewsWithIds.put(R.id.mLectureTabIndicator, 3);
        sViewsWithIds.put(R.id.mLectureTabNormal, 4);
        sViewsWithIds.put(R.id.mClassTabView, 5);
        sViewsWithIds.put(R.id.mClassTabSelected, 6);
        sViewsWithIds.put(R.id.mClassTabIndicator, 7);
        sViewsWithIds.put(R.id.mClassTabNormal, 8);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public long mDirtyFlags = -1L;

    public ViewRankingTypeTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewsWithIds));
    }
    public ViewRankingTypeTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The class tab is passed first although it holds the higher slots, so bindings[7], the
        // class indicator, is the first view argument and bindings[1], the lecture container, is
        // the last.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (BoldTextView) bindings[6]
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (BoldTextView) bindings[2]
            , (ConstraintLayout) bindings[1]
            );
        // Slot 0 is the root, which the parent cannot receive, so it is cast and held here.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The dirty bit is set under the same lock that executeBindings and
                // hasPendingBindings use, before a rebind is requested.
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
        // No variable is stored; every id is reported as set.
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
            // There are no bound expressions, so resetting the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }
}
