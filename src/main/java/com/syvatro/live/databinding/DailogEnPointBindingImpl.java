/*
 * Holds references to the seventeen id-bearing views of the layout and its RelativeLayout root,
 * collected in one pass over the inflated tree. The static id table feeds mapBindings in the
 * two-argument constructor, and the three-argument constructor casts the filled slots into the
 * base fields. A single dirty flag, guarded by the object's lock, is the only state: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class DailogEnPointBindingImpl extends DailogEnPointBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run 1 to 17 without repeats, and slot 0 is kept for the root. A new id therefore
        // takes slot 18, and the array size in the constructor must grow with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mClNoramlView, 1);
        sViewsWithIds.put(R.id.guideline_start, 2);
        sViewsWithIds.put(R.id.mClTopView, 3);
        sViewsWithIds.put(R.id.iv_top, 4);
        sViewsWithIds.put(R.id.iv_point_tag, 5);
        sViewsWithIds.put(R.id.tv_continuous_days_title, 6);
        sViewsWithIds.put(R.id.animation_view_bg, 7);
        sViewsWithIds.put(R.id.animation_view_content, 8);
        sViewsWithIds.put(R.id.mClTotalPoint, 9);
        sViewsWithIds.put(R.id.iv_total_point_tag, 10);
        sViewsWithIds.put(R.id.tv_total_point, 11);
        sViewsWithIds.put(R.id.tv_continuous_days, 12);
        sViewsWithIds.put(R.id.tv_extra_point_tip, 13);
        sViewsWithIds.put(R.id.iv_close, 14);
        sViewsWithIds.put(R.id.mClLimitlView, 15);
        sViewsWithIds.put(R.id.animation_view_limit, 16);
        sViewsWithIds.put(R.id.iv_close_limit, 17);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootRelativeLayout;

    public DailogEnPointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the highest slot plus one for the root; for example, the view with id
        // animation_view_bg lands in bindings[7].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public DailogEnPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so bindings[7],
        // [8] and [16] come first as the three animation views. A misplaced index either throws
        // ClassCastException or wires a field to the wrong view of the same type.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.syvatro.live.common.widget.HeavyTextView) bindings[12]
            , (com.syvatro.live.common.widget.HeavyTextView) bindings[13]
            , (com.syvatro.live.common.widget.HeavyTextView) bindings[6]
            , (com.syvatro.live.common.widget.HeavyTextView) bindings[11]
            );
        this.rootRelativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootRelativeLayout.setTag(null);
        // Registers this binding on the root view, after which invalidateAll schedules the first
        // pass.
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
            // With no bound expressions, clearing the flag is the whole pass, so
            // hasPendingBindings stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
