/*
 * Gives final fields for the stem image and magnifier button of hq_item_stem_image_hw, plus static
 * factories. inflate builds the tree from the layout, and bind wraps a tree already built.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * versions.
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

import com.syvatro.live.R;

/**
 * Holds the views of R.layout.hq_item_stem_image_hw, one stem image with its magnifier button. Each
 * field is set once in the constructor.
 */
public abstract class HqItemStemImageHwBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStemImage;

  @NonNull
  public final ImageView ivStemMagnifyingGlass;

  /**
   * Stores the two views chosen by the subclass; _localFieldCount is passed straight to
   * ViewDataBinding.
   */
  protected HqItemStemImageHwBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStemImage, ImageView ivStemMagnifyingGlass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStemImage = ivStemImage;
    this.ivStemMagnifyingGlass = ivStemMagnifyingGlass;
  }

  @NonNull
  public static HqItemStemImageHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqItemStemImageHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params, and attachToRoot true also adds the new tree to it.
    return ViewDataBinding.<HqItemStemImageHwBinding>inflateInternal(inflater, R.layout.hq_item_stem_image_hw, root, attachToRoot, component);
  }

  @NonNull
  public static HqItemStemImageHwBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the detached-inflate overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqItemStemImageHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attach, so the returned tree is detached.
    return ViewDataBinding.<HqItemStemImageHwBinding>inflateInternal(inflater, R.layout.hq_item_stem_image_hw, null, false, component);
  }

  public static HqItemStemImageHwBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HqItemStemImageHwBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind for this layout id is cast to this type.
    return (HqItemStemImageHwBinding)bind(component, view, R.layout.hq_item_stem_image_hw);
  }
}
