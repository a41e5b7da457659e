/*
 * Keeps the series RecyclerView in step with an observable list of series videos. Setting the
 * list, or any change the list reports, sets bit 0x1 and requests a rebind, while invalidateAll
 * sets 0x4. executeBindings takes a snapshot of the flags and clears them under the lock. If 0x1
 * or 0x4 is set, it passes the current list to refreshRecyclerViewData. The title is stored, but
 * no binding here reads it.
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

public class StudiousDetailLayoutSeriesVideoBindingImpl extends StudiousDetailLayoutSeriesVideoBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mIntroTitleTV, 2);
    // Both intro TextViews are located by id, at bindings indices 2 and 3. The RecyclerView at
    // index 1 and the root at index 0 have no entry here.
    sViewsWithIds.put(R.id.mIntroTV, 3);
  }
  @NonNull
  public final LinearLayout rootLayout;

  public StudiousDetailLayoutSeriesVideoBindingImpl(
      @Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {

    this(bindingComponent, root,
    mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public StudiousDetailLayoutSeriesVideoBindingImpl(
      final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 1
    , (TextView) bindings[3]
    , (TextView) bindings[2]
    , (RecyclerView) bindings[1]
    );
    this.mSeriesRV.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flags to 0x4 and schedules the first bind, so the list refresh runs once even
    // before any list is assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // Ids 16 and 13 select the list and title setters. Any other id returns false, telling the
    // caller that the variable does not belong to this layout.
    if (16 == variableId) {
      setSeriesVideosVO((ObservableArrayList) variable);
    }
    else if (13 == variableId) {
      setSeriesTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSeriesTitle(@Nullable final String SeriesTitle) {
    // Only stores the title. No dirty bit is set and no rebind is requested, since executeBindings
    // does not read it.
    this.mSeriesTitle = SeriesTitle;
  }

  @Override
  public void setSeriesVideosVO(@Nullable final ObservableArrayList SeriesVideosVO) {
    updateRegistration(0, SeriesVideosVO);
    this.mSeriesVideosVO = SeriesVideosVO;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onSeriesVideosChanged((ObservableArrayList) object, fieldId);
    }
    return false;
  }

  public final boolean onSeriesVideosChanged(
      ObservableArrayList SeriesVideosVO, int fieldId) {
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableArrayList seriesVideosVO = mSeriesVideosVO;
    // Example: a list mutation leaves 0x1, and 0x1 & 0x5 is 1, so the adapter is refreshed with
    // the current list.
    if ((dirtyFlags & 0x5L) != 0) {
        RecyclerViewBindingAdapterKt.refreshRecyclerViewData(this.mSeriesRV, seriesVideosVO);
    }
  }
  // pending-change bits: 0x1 list changed, 0x4 full rebind
  public long mDirtyFlags = 0xffffffffffffffffL;
}
