/*
 * Concrete binding for integral_detail_activity2 that only collects view references. A static
 * table assigns 18 view ids to slots 1 to 18. mapBindings fills a 19-slot array from the view
 * tree, and the constructor passes the slots, cast to widget types, to the abstract parent,
 * keeping the LinearLayout root in slot 0. No variable or field is observed, so binding work
 * reduces to setting and clearing one dirty flag.
 */
package com.syvatro.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvatro.live.R;

public class IntegralDetailActivity2BindingImpl extends IntegralDetailActivity2Binding {

  /**
   * No included layouts, so nothing extra is resolved during mapping.
   */
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id gets a distinct slot; two ids mapping to the same slot would leave one view
    // unassigned.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.activity_title_view, 1);
    sViewsWithIds.put(R.id.mCoordinatorLayout, 2);
    sViewsWithIds.put(R.id.view_space, 3);
    sViewsWithIds.put(R.id.llTop, 4);
    sViewsWithIds.put(R.id.m_top_bg_iv, 5);
    sViewsWithIds.put(R.id.ll_userinfo, 6);
    sViewsWithIds.put(R.id.m_avatar_image, 7);
    sViewsWithIds.put(R.id.tvStudentName, 8);
    sViewsWithIds.put(R.id.tvPoint, 9);
    sViewsWithIds.put(R.id.tvExpirePoint, 10);
    sViewsWithIds.put(R.id.mRvImage, 11);
    sViewsWithIds.put(R.id.tvNOCard, 12);
    sViewsWithIds.put(R.id.mBottomWhiteView, 13);
    sViewsWithIds.put(R.id.llSelectDate, 14);
    sViewsWithIds.put(R.id.tvDate, 15);
    sViewsWithIds.put(cn.jzvd.R.id.mRecyclerView, 16);
    sViewsWithIds.put(R.id.ll_empty, 17);
    sViewsWithIds.put(cn.jzvd.R.id.mCommonTipsView, 18);
  }

  // views
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  public IntegralDetailActivity2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 19 slots are 18 mapped views plus the root. For example, R.id.ll_empty maps to 17, and
    // bindings[17] becomes llEmpty.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  public IntegralDetailActivity2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Argument order matches the parent's alphabetical parameters, so slot numbers jump around:
    // 17, 14, 4, 6, 1 and so on.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[6]
        , (com.synolor.common.widget.titlebar.LImageRTextFullScreenTitle) bindings[1]
        , (com.synolor.framework.widget.imageview.round.RoundedImageView) bindings[7]
        , (android.view.View) bindings[13]
        , (com.synolor.common.widget.tipslayout.CommonTipsView2) bindings[18]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[16]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[15]
        , (com.coorchice.library.SuperTextView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[3]
        );
    // The root here is a LinearLayout, and its cast must match the layout's top element.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass after every field is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used, since there are no variables.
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
    // Any variable id is reported as accepted without being stored.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Never requests a rebind on field changes.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole bind step; no view is written.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
