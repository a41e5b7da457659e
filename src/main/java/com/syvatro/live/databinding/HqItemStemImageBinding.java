/*
 * Exposes the stem image and its magnifying-glass button from hq_item_stem_image as final fields,
 * with static factories. inflate creates the view tree, and bind attaches to one that already
 * exists. The overloads without a component supply DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated forms.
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
 * Holds the views of R.layout.hq_item_stem_image, one stem image with its magnifier button. Each
 * field is set once in the constructor.
 */
public abstract class HqItemStemImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStemImage;

  @NonNull
  public final ImageView ivStemMagnifyingGlass;

  /**
   * Both ImageViews come from the subclass, which picks their slots; _localFieldCount is handed to
   * ViewDataBinding as given.
   */
  protected HqItemStemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStemImage, ImageView ivStemMagnifyingGlass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStemImage = ivStemImage;
    this.ivStemMagnifyingGlass = ivStemMagnifyingGlass;
  }

  @NonNull
  public static HqItemStemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqItemStemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<HqItemStemImageBinding>inflateInternal(inflater, R.layout.hq_item_stem_image, root, attachToRoot, component);
  }

  @NonNull
  public static HqItemStemImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and false, routed through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqItemStemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the tree detached, with no parent layout params.
    return ViewDataBinding.<HqItemStemImageBinding>inflateInternal(inflater, R.layout.hq_item_stem_image, null, false, component);
  }

  public static HqItemStemImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HqItemStemImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what ViewDataBinding.bind returns for this layout id to this type.
    return (HqItemStemImageBinding)bind(component, view, R.layout.hq_item_stem_image);
  }
}
