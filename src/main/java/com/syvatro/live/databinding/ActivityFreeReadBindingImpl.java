/*
 * Concrete binding for activity_free_read. mapBindings collects the root and the fifteen views
 * that have ids into a sixteen-slot array, and the constructor passes them by slot to the abstract
 * parent. The layout declares no variables or observable fields, so setVariable, onFieldChange and
 * executeBindings touch no views. Their only job is to keep track of whether a rebind is pending
 * through mDirtyFlags. Every read and write of mDirtyFlags happens while synchronized on the
 * binding instance.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class ActivityFreeReadBindingImpl extends ActivityFreeReadBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is left for the
        // root, so slots 1 to 15 plus the root make the 16 that mapBindings is told to allocate.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mStatusBarView, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_duration, 4);
        sViewsWithIds.put(R.id.cl_anima, 5);
        sViewsWithIds.put(R.id.animation_view_default, 6);
        sViewsWithIds.put(R.id.animation_view_active, 7);
        sViewsWithIds.put(R.id.animation_view_yinfu, 8);
        sViewsWithIds.put(R.id.mRecordBtnContainer, 9);
        sViewsWithIds.put(R.id.iv_record_bg, 10);
        sViewsWithIds.put(R.id.iv_record, 11);
        sViewsWithIds.put(R.id.cl_play_record, 12);
        sViewsWithIds.put(R.id.iv_play_record_default, 13);
        sViewsWithIds.put(R.id.iv_play_record_active_bg, 14);
        sViewsWithIds.put(R.id.iv_play_record_active, 15);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityFreeReadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 here must equal the highest slot in sViewsWithIds plus one. A smaller count would
        // leave higher slots with no place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ActivityFreeReadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. Arguments come from slots, not
        // from their order in the layout: animationViewActive takes slot 7 and
        // animationViewDefault takes slot 6, even though the default view's id was registered
        // first.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.view.View) bindings[1]
            , (com.syvatro.live.common.widget.BoldTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears any tag the layout left on its root before setRootTag stores this binding on the
        // view. A later bind on the same view can then find this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and asks for a rebind right away, so hasPendingBindings is true from
        // the moment construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit this layout uses. Any nonzero value makes
                // hasPendingBindings report true.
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
        // Reports every variable id as accepted and stores nothing, since this binding holds no
        // variables.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole of the work. hasPendingBindings then returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
