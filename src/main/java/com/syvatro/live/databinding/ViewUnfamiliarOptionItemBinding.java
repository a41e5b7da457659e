/*
 * Gives typed access to the view_unfamiliar_option_item layout: a LinearLayout root holding two
 * BoldTextView labels. inflate creates the views from the layout resource, while bind wraps a view
 * inflated elsewhere, and each ends in a ViewDataBinding helper keyed by
 * R.layout.view_unfamiliar_option_item. The shorter overloads fill in DataBindingUtil's default
 * component and forward to the deprecated overloads that accept one.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;

public abstract class ViewUnfamiliarOptionItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mClRoot;

  @NonNull
  public final BoldTextView mTvContent;

  @NonNull
  public final BoldTextView mTvContent2;

  /**
   * The subclass passes the root and both labels already resolved, and they are stored in the
   * final fields unchanged.
   */
  public ViewUnfamiliarOptionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout mClRoot, BoldTextView mTvContent,
      BoldTextView mTvContent2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mClRoot = mClRoot;
    this.mTvContent = mTvContent;
    this.mTvContent2 = mTvContent2;
  }

  @NonNull
  public static ViewUnfamiliarOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new layout is added to root; with false root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUnfamiliarOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewUnfamiliarOptionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_unfamiliar_option_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewUnfamiliarOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults the component, then inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUnfamiliarOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns an unattached root without layout params from a parent.
    return (ViewUnfamiliarOptionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_unfamiliar_option_item, null, false, component);
  }

  public static ViewUnfamiliarOptionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUnfamiliarOptionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a view_unfamiliar_option_item layout.
    return (ViewUnfamiliarOptionItemBinding)bind(component, view, R.layout.view_unfamiliar_option_item);
  }
}
