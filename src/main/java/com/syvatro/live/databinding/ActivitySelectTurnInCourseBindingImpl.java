/*
 * Builds the concrete binding for the turn-in layout by finding every view that has an id in a
 * single pass over the hierarchy and handing each one to the parent constructor. The static map
 * gives each id a slot in the array that mapBindings fills, and slot 0 holds the root. The layout
 * declares no variables or expressions, so the binding state is a single dirty flag. invalidateAll
 * sets that flag, hasPendingBindings reads it and executeBindings clears it, each under the
 * instance lock.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ActivitySelectTurnInCourseBindingImpl extends ActivitySelectTurnInCourseBinding {

  /**
   * No included layouts exist, so mapBindings has no nested bindings to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each value is an index into the bindings array. For example, R.id.mRvLecture maps to 17, so
   * bindings[17] becomes the mRvLecture field.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mTitleBarView, 1);
    sViewsWithIds.put(R.id.mListTitleView, 2);
    sViewsWithIds.put(R.id.mTvProgress, 3);
    sViewsWithIds.put(R.id.mClTipView, 4);
    sViewsWithIds.put(R.id.mIvTip, 5);
    sViewsWithIds.put(R.id.mIvCloseTip, 6);
    sViewsWithIds.put(R.id.mAppBarLayout, 7);
    sViewsWithIds.put(R.id.mTvTurnOutTitle, 8);
    sViewsWithIds.put(R.id.mTurnOutLectureCardView, 9);
    sViewsWithIds.put(R.id.mTvTurnInTitle, 10);
    sViewsWithIds.put(R.id.mTvTurnCountKey, 11);
    sViewsWithIds.put(R.id.mTvTurnCountValue, 12);
    sViewsWithIds.put(R.id.mTvTurnCountUnit, 13);
    sViewsWithIds.put(R.id.mFilterView, 14);
    sViewsWithIds.put(R.id.mIvFilter, 15);
    sViewsWithIds.put(R.id.mTvFilter, 16);
    sViewsWithIds.put(R.id.mRvLecture, 17);
    sViewsWithIds.put(R.id.mCommonTipsView, 18);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ActivitySelectTurnInCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size is 19: slot 0 for the root plus the 18 ids mapped to slots 1 to 18. Adding an
    // id means giving it a new slot and raising this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ActivitySelectTurnInCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields. Each cast reads the slot assigned in the map; for example,
    // put(R.id.mAppBarLayout, 7) makes bindings[7] the first view argument.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (com.synolor.common.widget.tipslayout.CommonTipsView2) bindings[18]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[17]
        , (com.syvatro.live.control.me.changecourse.widget.ChangeCourseTitleBarView) bindings[1]
        , (com.syvatro.live.control.me.changecourse.widget.TurnOutLectureCardView) bindings[9]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that marked the root during inflation; setRootTag then records this binding
    // on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind. This replaces the all-ones initial
    // flag value with 1.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules a pass that ends in executeBindings, which resets the flag.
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
    // Nothing is observed, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No expressions need evaluating, so a rebind only clears the flag, and hasPendingBindings
        // then returns false.
        mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
