/*
 * Declares the two views of an image option and the static ways to obtain them. inflate builds a
 * new view tree from R.layout.hq_item_option_image, and bind wraps a tree that already exists.
 * Each short overload fills in DataBindingUtil's default component and forwards to the longer one.
 * As a result, every path ends in inflateInternal or the base bind with the same layout id. A
 * concrete subclass supplies the views through the protected constructor.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.synolor.common.widget.timu.BaseWebView;
import com.syvatro.live.R;

/**
 * Holds the views of R.layout.hq_item_option_image, one image option, shown as an image or as html.
 * Each field is set once in the constructor.
 */
public abstract class HqItemOptionImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivOptionImage;

  @NonNull
  public final BaseWebView webViewOptionImage;

  protected HqItemOptionImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivOptionImage, BaseWebView webViewOptionImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOptionImage = ivOptionImage;
    this.webViewOptionImage = webViewOptionImage;
  }

  @NonNull
  public static HqItemOptionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, the parent only supplies layout params, and the
    // new tree is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqItemOptionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HqItemOptionImageBinding>inflateInternal(inflater, R.layout.hq_item_option_image, root, attachToRoot, component);
  }

  @NonNull
  public static HqItemOptionImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqItemOptionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's XML layout params are not applied until a caller adds the
    // view to a container.
    return ViewDataBinding.<HqItemOptionImageBinding>inflateInternal(inflater, R.layout.hq_item_option_image, null, false, component);
  }

  public static HqItemOptionImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HqItemOptionImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of hq_item_option_image.
    return (HqItemOptionImageBinding)bind(component, view, R.layout.hq_item_option_image);
  }
}
