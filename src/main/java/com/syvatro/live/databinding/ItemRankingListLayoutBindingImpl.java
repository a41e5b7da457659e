/*
 * Concrete binding for the ranking list row: a static table maps nine view ids to slots 1 to 9 of
 * a bindings array, and the constructor casts those slots into the superclass fields. It has no
 * variables and observes no fields. mDirtyFlags is its only state and is guarded by the instance
 * lock: invalidateAll sets it to 0x1L, hasPendingBindings checks for non-zero, and executeBindings
 * resets it to 0 with no view updates.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ItemRankingListLayoutBindingImpl extends ItemRankingListLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Index 0 belongs to the root ConstraintLayout, so ids take 1 to 9; the second constructor
    // depends on exactly these indexes.
    sViewsWithIds.put(R.id.mClPlace, 1);
    sViewsWithIds.put(R.id.mIvPlaceTag, 2);
    sViewsWithIds.put(R.id.mTvPlaceTag, 3);
    sViewsWithIds.put(R.id.mTvNoInRanking, 4);
    sViewsWithIds.put(R.id.mIvAvatarBorder, 5);
    sViewsWithIds.put(R.id.mAvatar, 6);
    sViewsWithIds.put(R.id.mTvStudentName, 7);
    sViewsWithIds.put(R.id.mTvWordReadCount, 8);
    sViewsWithIds.put(R.id.mViewDivider, 9);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemRankingListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 slots: the root plus the nine mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public ItemRankingListLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow superclass order, not slot order, so the slots read are 6, 1, 5, 2, 4, 3,
    // 7, 8, 9; for example mAvatar is slot 6 but is the first view passed.
    super(bindingComponent, root, 0
        , (com.syvatro.live.common.widget.RoundImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (com.syvatro.live.common.widget.BoldTextView) bindings[4]
        , (com.syvatro.live.common.widget.BoldTextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[9]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the initial all-bits-set mDirtyFlags with 0x1L and schedules a rebind.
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
    // Holds no variable and returns true for any id and value.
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
