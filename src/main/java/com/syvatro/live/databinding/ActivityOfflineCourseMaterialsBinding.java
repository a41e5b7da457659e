/*
 * Holds final references to the views of the activity_offline_course_materials layout, including
 * the ItemOfflineCourseBinding of its included item layout. A subclass locates the views and the
 * constructor assigns them once. The static inflate and bind methods all end in
 * ViewDataBinding.inflateInternal or bind with that layout id, and the overloads without a
 * component fill in DataBindingUtil's default component.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.syvatro.live.R;

public abstract class ActivityOfflineCourseMaterialsBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView btnReload;

  @NonNull
  public final GifTipsView mGifTipsView;

  @NonNull
  public final LinearLayout mLlEmpty;

  @NonNull
  public final TextView mLlEmptyDesc;

  @NonNull
  public final LinearLayout mLoadingLL;

  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final LImageRImageTitle mTitleView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Binding of the included item layout rather than a view; it has its own views and pending
   * bindings.
   */
  @NonNull
  public final ItemOfflineCourseBinding topLayout;

  @NonNull
  public final TextView tvClassMaterial;

  @NonNull
  public final TextView tvCourseMaterial;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the views arrive already
   * located, so this constructor only stores them.
   */
  public ActivityOfflineCourseMaterialsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SuperTextView btnReload, GifTipsView mGifTipsView, LinearLayout mLlEmpty,
      TextView mLlEmptyDesc, LinearLayout mLoadingLL, View mStatusBarView,
      LImageRImageTitle mTitleView, RecyclerView recyclerView, ItemOfflineCourseBinding topLayout,
      TextView tvClassMaterial, TextView tvCourseMaterial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReload = btnReload;
    this.mGifTipsView = mGifTipsView;
    this.mLlEmpty = mLlEmpty;
    this.mLlEmptyDesc = mLlEmptyDesc;
    this.mLoadingLL = mLoadingLL;
    this.mStatusBarView = mStatusBarView;
    this.mTitleView = mTitleView;
    this.recyclerView = recyclerView;
    this.topLayout = topLayout;
    this.tvClassMaterial = tvClassMaterial;
    this.tvCourseMaterial = tvCourseMaterial;
  }

  @NonNull
  public static ActivityOfflineCourseMaterialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new root is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOfflineCourseMaterialsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout parameters are applied and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfflineCourseMaterialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOfflineCourseMaterialsBinding>inflateInternal(inflater, R.layout.activity_offline_course_materials, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOfflineCourseMaterialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOfflineCourseMaterialsBinding>inflateInternal(inflater, R.layout.activity_offline_course_materials, root, attachToRoot, component);
  }

  /**
   * view must be the root view of an inflated activity_offline_course_materials layout; the cast
   * relies on the binding returned for that layout id.
   */
  public static ActivityOfflineCourseMaterialsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfflineCourseMaterialsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityOfflineCourseMaterialsBinding)bind(component, view, R.layout.activity_offline_course_materials);
  }
}
