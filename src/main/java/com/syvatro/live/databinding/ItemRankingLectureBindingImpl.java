/*
 * Concrete binding for the lecture ranking item: a static table assigns eight view ids to slots 1
 * to 8 of a bindings array, and the constructor casts each slot into its superclass field. It
 * declares no variables and observes nothing. Its only state is mDirtyFlags, locked on this
 * instance: invalidateAll sets it to 0x1L, hasPendingBindings reports whether it is non-zero, and
 * executeBindings zeroes it without writing to any view.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ItemRankingLectureBindingImpl extends ItemRankingLectureBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is kept for the root ConstraintLayout; these indexes are read directly by the second
    // constructor, so both must change together.
    sViewsWithIds.put(R.id.mClSelectedView, 1);
    sViewsWithIds.put(R.id.mIvSelected, 2);
    sViewsWithIds.put(R.id.mTvSelectedCourseNum, 3);
    sViewsWithIds.put(R.id.mGroupComplete, 4);
    sViewsWithIds.put(R.id.mIvComplete, 5);
    sViewsWithIds.put(R.id.mTvCompleteCourseNum, 6);
    sViewsWithIds.put(R.id.mIvNoComplete, 7);
    sViewsWithIds.put(R.id.mIvNoCompleteSelected, 8);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemRankingLectureBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 slots: one for the root plus eight for the mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public ItemRankingLectureBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow superclass parameter order, so slot order is 1, 4, 5, 7, 8, 2, 6, 3; for
    // example mIvNoComplete is slot 7 and is passed fourth.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.Group) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (com.syvatro.live.common.widget.BoldTextView) bindings[6]
        , (com.syvatro.live.common.widget.BoldTextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Overwrites the all-bits-set start value of mDirtyFlags with 0x1L and requests a rebind.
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
    // Keeps nothing and answers true for every id and value.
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
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
