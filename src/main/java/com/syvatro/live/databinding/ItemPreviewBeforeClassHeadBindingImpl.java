/*
 * Concrete binding for the head layout: a static table maps four view ids to slots of a bindings
 * array, and the constructor casts those slots into the superclass fields. It declares no
 * variables and watches no fields. Its only state is mDirtyFlags, guarded by the instance lock:
 * invalidateAll sets it, hasPendingBindings tests it, and executeBindings clears it without
 * writing to any view.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public class ItemPreviewBeforeClassHeadBindingImpl extends ItemPreviewBeforeClassHeadBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 holds the root ConstraintLayout, so ids start at 1; the second constructor reads
    // these exact indexes, and a change here must be matched there.
    sViewsWithIds.put(R.id.mTopBgIv, 1);
    sViewsWithIds.put(R.id.mStatusBarView, 2);
    sViewsWithIds.put(R.id.mtvClassName, 3);
    sViewsWithIds.put(R.id.mBottomWhiteView, 4);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemPreviewBeforeClassHeadBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size 5 covers the root slot plus the four id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public ItemPreviewBeforeClassHeadBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Local field count is 0 because nothing is observed; arguments follow the superclass
    // parameter order, not slot order, so slot 4 (mBottomWhiteView) is passed first and slot 1
    // (mTopBgIv) third.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // mDirtyFlags starts with all 64 bits set; this call replaces it with 0x1L and schedules a
    // rebind.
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
    // Stores nothing and returns true for every id and value.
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
