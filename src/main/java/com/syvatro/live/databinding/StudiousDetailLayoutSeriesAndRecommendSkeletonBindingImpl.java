/*
 * Binds the skeleton layout, which has no variables or expressions. Construction looks up the root
 * FrameLayout and the skeleton view. The dirty-flag cycle exists only so that hasPendingBindings
 * reports correctly: invalidateAll sets 0x1 and executeBindings clears it.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.control.studious.detail.widget.StudiousDetailVideosSkeletonView;

public class StudiousDetailLayoutSeriesAndRecommendSkeletonBindingImpl extends StudiousDetailLayoutSeriesAndRecommendSkeletonBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The skeleton view is found by its id at index 1 of the bindings array; index 0 is the root.
    sViewsWithIds.put(R.id.mSkeletonView, 1);
  }
  @NonNull
  public final FrameLayout rootLayout;

  public StudiousDetailLayoutSeriesAndRecommendSkeletonBindingImpl(
      @Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {

    this(bindingComponent, root,
    mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public StudiousDetailLayoutSeriesAndRecommendSkeletonBindingImpl(
      final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0
    , (StudiousDetailVideosSkeletonView) bindings[1]
    );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones initial flags with 0x1, so hasPendingBindings reports true until the
    // first executeBindings runs.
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
    // No observable fields are registered, so no field change ever requests a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flags under the lock is the whole bind, because there are no view updates to
    // make.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  public long mDirtyFlags = 0xffffffffffffffffL;
}
