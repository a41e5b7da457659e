/*
 * Concrete binding for integral_detail_activity. It maps the title bar id to slot 1 and the list
 * id to slot 2. mapBindings fills a 3-slot array from the view tree, and the constructor passes
 * both views to the parent, keeping the LinearLayout root from slot 0. There are no variables, so
 * binding passes only clear one dirty flag.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jzvd.R;

public class IntegralDetailActivityBindingImpl extends IntegralDetailActivityBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // This entry uses the fully qualified app resource class, because the unqualified R here
    // refers to the imported one.
    sViewsWithIds.put(com.syvatro.live.R.id.activity_title_view, 1);
    sViewsWithIds.put(R.id.mRecyclerView, 2);
  }

  // views
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public IntegralDetailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 slots: the root plus the two mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public IntegralDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // bindings[1] goes to the title bar and bindings[2] to the list, matching the parent's
    // parameter order.
    super(bindingComponent, root, 0
        , (com.synolor.common.widget.titlebar.LImageRTextFullScreenTitle) bindings[1]
        , (com.syvatro.live.control.me.adapter.StickyRecyclerView) bindings[2]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first pass after both fields and the root are set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit suffices with no variables.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        // Pending until executeBindings runs.
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Reports any variable as set while keeping nothing.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting the flag completes the bind; no view changes.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
