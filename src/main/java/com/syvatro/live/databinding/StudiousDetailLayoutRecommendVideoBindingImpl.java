/*
 * Keeps the recommended-videos RecyclerView in step with an observable list. Setting the list, or
 * any change the list reports, sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings takes a snapshot of the flags and clears them under the lock. If either bit is
 * set, it hands the current list to refreshRecyclerViewData.
 */
package com.syvatro.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.framework.binding.RecyclerViewBindingAdapterKt;
import com.syvatro.live.R;

public class StudiousDetailLayoutRecommendVideoBindingImpl extends StudiousDetailLayoutRecommendVideoBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the title view is looked up by id. The bindings array therefore holds the TextView at
    // index 2, the RecyclerView at index 1 and the root at index 0.
    sViewsWithIds.put(R.id.mIntroTitleTV, 2);
  }
  @NonNull
  public final LinearLayout rootLayout;

  public StudiousDetailLayoutRecommendVideoBindingImpl(
      @Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {

    this(bindingComponent, root,
    mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public StudiousDetailLayoutRecommendVideoBindingImpl(
      final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 1
    , (TextView) bindings[2]
    , (RecyclerView) bindings[1]
    );
    // Clears the tag that mapBindings used to locate this view, so the view no longer carries that
    // binding marker.
    this.mRecommendRV.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x2 and schedules the first bind, so the adapter is
    // refreshed once even if no list is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    if (11 == variableId) {
      setRecommendVideosVO((ObservableArrayList) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRecommendVideosVO(@Nullable final ObservableArrayList RecommendVideosVO) {
    // Moves the change listener from any previous list to this one under local field 0, so later
    // mutations of the list arrive through onFieldChange with localFieldId 0.
    updateRegistration(0, RecommendVideosVO);
    this.mRecommendVideosVO = RecommendVideosVO;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onRecommendVideosChanged((ObservableArrayList) object, fieldId);
    }
    return false;
  }

  public final boolean onRecommendVideosChanged(
      ObservableArrayList RecommendVideosVO, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Example: after invalidateAll the snapshot is 0x2, and 0x2 & 0x3 is nonzero, so the adapter
    // is refreshed with whatever list is set, null included. Clearing the flags under the lock
    // means a change that arrives during the bind sets fresh bits for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableArrayList recommendVideosVO = mRecommendVideosVO;
    if ((dirtyFlags & 0x3L) != 0) {
        RecyclerViewBindingAdapterKt.refreshRecyclerViewData(this.mRecommendRV, recommendVideosVO);
    }
  }
  // pending-change bits: 0x1 list changed, 0x2 full rebind
  public long mDirtyFlags = 0xffffffffffffffffL;
}
