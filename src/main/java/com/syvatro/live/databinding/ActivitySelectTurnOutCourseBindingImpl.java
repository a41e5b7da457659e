/*
 * Builds the concrete binding for the turn-out layout by finding each view with an id in one pass
 * and passing them to the parent constructor. The static map assigns each id an array slot, and
 * slot 0 holds the root. With no variables or expressions to bind, the binding state is a single
 * dirty flag, guarded by the instance lock. invalidateAll sets the flag, hasPendingBindings
 * reports it and executeBindings clears it.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ActivitySelectTurnOutCourseBindingImpl extends ActivitySelectTurnOutCourseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Values are array indices. For example, R.id.mClassCardView maps to 5, so bindings[5] becomes
   * mClassCardView.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mTitleBarView, 1);
    sViewsWithIds.put(R.id.mListTitleView, 2);
    sViewsWithIds.put(R.id.mTvProgress, 3);
    sViewsWithIds.put(R.id.mAppBarLayout, 4);
    sViewsWithIds.put(R.id.mClassCardView, 5);
    sViewsWithIds.put(R.id.mTvTurnCountKey, 6);
    sViewsWithIds.put(R.id.mTvTurnCountValue, 7);
    sViewsWithIds.put(R.id.mTvTurnCountUnit, 8);
    sViewsWithIds.put(R.id.mRvLecture, 9);
    sViewsWithIds.put(R.id.mCommonTipsView, 10);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ActivitySelectTurnOutCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size is 11: the root in slot 0 plus ten ids in slots 1 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivitySelectTurnOutCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the map; for example, mTvTurnCountUnit reads bindings[8] and
    // mTvTurnCountValue reads bindings[7].
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[4]
        , (com.syvatro.live.control.me.changecourse.widget.ClassCardView) bindings[5]
        , (com.synolor.common.widget.tipslayout.CommonTipsView2) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (com.syvatro.live.control.me.changecourse.widget.ChangeCourseTitleBarView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Removes the inflation tag from the root before setRootTag stores this binding on it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flag with 1 and schedules the first rebind.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so changes never trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only the flag is reset, because there are no expressions to evaluate.
        mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
