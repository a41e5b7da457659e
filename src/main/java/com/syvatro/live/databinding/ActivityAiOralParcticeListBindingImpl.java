/*
 * Builds the binding for activity_ai_oral_parctice_list. A static table assigns eight view IDs to
 * slots 1 to 8 of the array that mapBindings fills while walking the inflated tree, and slot 0
 * keeps the ConstraintLayout root. The constructor casts each slot to its view type and passes it
 * up in the parameter order the base class expects. With no variables or expressions, rebinding
 * only sets and clears a dirty flag.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.synolor.common.widget.titlebar.LImageRTextFullScreenTitle;
import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.enai.AiOralPracticeListItemView;

public class ActivityAiOralParcticeListBindingImpl extends ActivityAiOralParcticeListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers follow this table, not the order of the fields in the base class:
        // mIvTopBg gets slot 1 and becomes the third constructor argument.
        sViewsWithIds.put(R.id.mIvTopBg, 1);
        sViewsWithIds.put(R.id.mStatusBarView, 2);
        sViewsWithIds.put(R.id.mTitlebar, 3);
        sViewsWithIds.put(R.id.mTvClassName, 4);
        sViewsWithIds.put(R.id.mBottomWhiteView, 5);
        sViewsWithIds.put(R.id.mFollowReadView, 6);
        sViewsWithIds.put(R.id.mOralPracticeView, 7);
        sViewsWithIds.put(R.id.mOralPracticeReportBtn, 8);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public ActivityAiOralParcticeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 is eight ID-mapped views plus the root; each slot must match a number used in the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityAiOralParcticeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // As a worked case, R.id.mOralPracticeReportBtn maps to slot 8, so bindings[8] is cast to
        // TextView and stored as mOralPracticeReportBtn. If the view with that ID has another
        // type, the cast throws here.
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (AiOralPracticeListItemView) bindings[6]
            , (ImageView) bindings[1]
            , (TextView) bindings[8]
            , (AiOralPracticeListItemView) bindings[7]
            , (View) bindings[2]
            , (LImageRTextFullScreenTitle) bindings[3]
            , (TextView) bindings[4]
            );
        // The root has no entry in the ID table and is always slot 0, so it is kept in this
        // subclass field.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Removes the tag that identified the root during mapping, then setRootTag stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind, so hasPendingBindings is true right after
        // construction.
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
            // The layout has nothing to evaluate, so running the bindings only clears the flag to
            // 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
