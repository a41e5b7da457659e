/*
 * Gives typed access to four views of the activity_extra_material layout: two title views, the
 * root FrameLayout and a RecyclerView. Static factories inflate that layout via
 * ViewDataBinding.inflateInternal or attach to an inflated view through bind. Overloads lacking a
 * component forward DataBindingUtil.getDefaultComponent(). The constructor just stores the views a
 * subclass supplies.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.widget.titlebar.LImageRTextFullScreenTitle;
import com.syvatro.live.R;

public abstract class ActivityExtraMaterialBinding extends ViewDataBinding {
  @NonNull
  public final LImageRTextFullScreenTitle mActivityTitleView;

  /**
   * Same type as mActivityTitleView, so only the argument order in the constructor keeps the two
   * apart.
   */
  @NonNull
  public final LImageRTextFullScreenTitle mActivityTitleViewBackground;

  /**
   * The subclass fills this from slot 0, so it is the layout's root view itself, not a child.
   */
  @NonNull
  public final FrameLayout mLlContent;

  /**
   * Needs an adapter and layout manager set before it shows items.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  public ActivityExtraMaterialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LImageRTextFullScreenTitle mActivityTitleView,
      LImageRTextFullScreenTitle mActivityTitleViewBackground, FrameLayout mLlContent,
      RecyclerView mRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mActivityTitleView = mActivityTitleView;
    this.mActivityTitleViewBackground = mActivityTitleViewBackground;
    this.mLlContent = mLlContent;
    this.mRecyclerView = mRecyclerView;
  }

  @NonNull
  public static ActivityExtraMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root has no container layout params until attached.
   */
  @NonNull
  public static ActivityExtraMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExtraMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExtraMaterialBinding>inflateInternal(inflater, R.layout.activity_extra_material, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityExtraMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExtraMaterialBinding>inflateInternal(inflater, R.layout.activity_extra_material, null, false, component);
  }

  /**
   * The cast in the two-argument form relies on the view coming from activity_extra_material.
   */
  public static ActivityExtraMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExtraMaterialBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityExtraMaterialBinding)bind(component, view, R.layout.activity_extra_material);
  }
}
