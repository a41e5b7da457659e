/*
 * Concrete binding for the list layout: it maps four view ids to slots in a bindings array and
 * casts those slots into the superclass fields. It has no variables and watches no fields. A
 * rebind therefore only resets mDirtyFlags, which invalidateAll sets, hasPendingBindings reads and
 * executeBindings clears, each inside a block synchronized on this instance.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ItemPreviewBeforeClassListBindingImpl extends ItemPreviewBeforeClassListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot order differs from the head binding: mStatusBarView is slot 1 and mTopBgIv slot 2, and
    // the second constructor's indexes follow this table.
    sViewsWithIds.put(R.id.mStatusBarView, 1);
    sViewsWithIds.put(R.id.mTopBgIv, 2);
    sViewsWithIds.put(R.id.mtvClassName, 3);
    sViewsWithIds.put(R.id.mBottomWhiteView, 4);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemPreviewBeforeClassListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: index 0 for the root and 1 to 4 for the mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public ItemPreviewBeforeClassListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Superclass order is mBottomWhiteView, mStatusBarView, mTopBgIv, mtvClassName, so the slots
    // read are 4, 1, 2, 3 in turn.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-bits-set start value of mDirtyFlags with 0x1L and asks for a rebind.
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
    // Returns true for any id and keeps no value.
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
