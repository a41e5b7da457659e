/*
 * Gives typed access to the view_unfamiliar_option_item_img layout: a ConstraintLayout root
 * holding two RoundImageView images. inflate builds the views from that layout resource, and bind
 * wraps a view already inflated from it; both reach ViewDataBinding helpers with
 * R.layout.view_unfamiliar_option_item_img. Overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated ones that take it. The three view fields
 * are set once through the constructor by a subclass.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.RoundImageView;

public abstract class ViewUnfamiliarOptionItemImgBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mClRoot;

  @NonNull
  public final RoundImageView mIvContent;

  @NonNull
  public final RoundImageView mIvContent2;

  /**
   * Stores the root and both image views as handed over; _localFieldCount is passed to
   * ViewDataBinding for observable-field tracking.
   */
  public ViewUnfamiliarOptionItemImgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout mClRoot, RoundImageView mIvContent,
      RoundImageView mIvContent2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mClRoot = mClRoot;
    this.mIvContent = mIvContent;
    this.mIvContent2 = mIvContent2;
  }

  @NonNull
  public static ViewUnfamiliarOptionItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUnfamiliarOptionItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on this layout id producing a ViewUnfamiliarOptionItemImgBinding subtype.
    return (ViewUnfamiliarOptionItemImgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_unfamiliar_option_item_img, root, attachToRoot, component);
  }

  @NonNull
  public static ViewUnfamiliarOptionItemImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUnfamiliarOptionItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns an unattached root that has no parent-derived layout
    // params.
    return (ViewUnfamiliarOptionItemImgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_unfamiliar_option_item_img, null, false, component);
  }

  public static ViewUnfamiliarOptionItemImgBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUnfamiliarOptionItemImgBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns this type only when view is the root of a view_unfamiliar_option_item_img layout.
    return (ViewUnfamiliarOptionItemImgBinding)bind(component, view, R.layout.view_unfamiliar_option_item_img);
  }
}
