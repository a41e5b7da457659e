/*
 * Fills the twelve view fields of ActivityMiniClassDetailBinding from one walk of the inflated
 * tree and performs no data binding of its own. The static table pairs each id with a slot,
 * mapBindings fills the slots, and the private constructor casts them into the base. After that,
 * invalidateAll and the later executeBindings only set and clear one dirty bit.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

/**
 * activity_mini_class_detail declares no variables, so the binding only looks up the views with ids
 * once. Slot 0 is the root, which has no field.
 */
public class ActivityMiniClassDetailBindingImpl extends ActivityMiniClassDetailBinding {

    /**
     * No include tags, so the bindings array holds only the root and the id-bearing views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mBackView, 1);
        sViewsWithIds.put(R.id.mClassCardView, 2);
        sViewsWithIds.put(R.id.mClTurnCourseCount, 3);
        sViewsWithIds.put(R.id.mTvTurnCourseCount, 4);
        sViewsWithIds.put(R.id.mClTurnClassCount, 5);
        sViewsWithIds.put(R.id.mTvTurnClassCount, 6);
        sViewsWithIds.put(R.id.mFilterView, 7);
        sViewsWithIds.put(R.id.mTvFilter, 8);
        sViewsWithIds.put(R.id.mIvFilter, 9);
        sViewsWithIds.put(R.id.mRvLecture, 10);
        sViewsWithIds.put(R.id.mCommonTipsView, 11);
        sViewsWithIds.put(R.id.mTvTurnClass, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The all-ones start is replaced by 0x1 in the constructor before any pass can run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMiniClassDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 13: slot 0 for the root plus twelve ids, numbered 1 to 12 above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMiniClassDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in base-field order. For example, mClTurnClassCount is second and comes
        // from slot 5, while mClTurnCourseCount is third and comes from slot 3. Swapping slots
        // would cast the wrong view.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.syvatro.live.control.me.changecourse.widget.ClassCardView) bindings[2]
            , (com.synolor.common.widget.tipslayout.CommonTipsView2) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (com.coorchice.library.SuperTextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the root's layout tag once mapping is done; setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the one pass this binding needs, leaving hasPendingBindings true until then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, since the layout has no variables or expressions.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has cleared the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every variable id is reported as set, although nothing is stored.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; the views keep whatever the layout declared.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always reports no change.
        return false;
    }
}
