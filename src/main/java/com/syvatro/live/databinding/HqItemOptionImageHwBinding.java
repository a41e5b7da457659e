/*
 * Declares the three views of an image option with a text label and the static ways to reach them.
 * inflate creates a new tree from R.layout.hq_item_option_image_hw, and bind wraps an existing
 * one. Overloads without a component look up DataBindingUtil's default and forward. So each
 * inflate ends in inflateInternal and each bind in the base bind, all keyed by the same layout id.
 * The protected constructor is how a concrete binding hands over the views it found.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.synolor.common.widget.timu.BaseWebView;
import com.syvatro.live.R;

/**
 * Holds the views of R.layout.hq_item_option_image_hw, one image option, shown as an image or as
 * html, with its result label. Each field is set once in the constructor.
 */
public abstract class HqItemOptionImageHwBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivOptionImage;

  /**
   * Text view that sits beside the image and the web view.
   */
  @NonNull
  public final TextView tvOptionInfo;

  @NonNull
  public final BaseWebView webViewOptionImage;

  /**
   * Parameters are in alphabetical field order. Callers must pass views in this order, whatever
   * slots they come from.
   */
  protected HqItemOptionImageHwBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivOptionImage, TextView tvOptionInfo, BaseWebView webViewOptionImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOptionImage = ivOptionImage;
    this.tvOptionInfo = tvOptionInfo;
    this.webViewOptionImage = webViewOptionImage;
  }

  @NonNull
  public static HqItemOptionImageHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqItemOptionImageHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HqItemOptionImageHwBinding>inflateInternal(inflater, R.layout.hq_item_option_image_hw, root, attachToRoot, component);
  }

  @NonNull
  public static HqItemOptionImageHwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqItemOptionImageHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container.
    return ViewDataBinding.<HqItemOptionImageHwBinding>inflateInternal(inflater, R.layout.hq_item_option_image_hw, null, false, component);
  }

  public static HqItemOptionImageHwBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HqItemOptionImageHwBinding bind(@NonNull View view, @Nullable Object component) {
    return (HqItemOptionImageHwBinding)bind(component, view, R.layout.hq_item_option_image_hw);
  }
}
