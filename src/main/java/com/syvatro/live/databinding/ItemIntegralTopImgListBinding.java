/*
 * Gives typed access to the image view and the SuperTextView count label of the
 * item_integral_top_img_list layout, plus static factories for it. The inflate overloads create
 * the view tree from the layout resource, while bind wraps a view tree that already exists.
 * Overloads without a component use DataBindingUtil's default one.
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

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

public abstract class ItemIntegralTopImgListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final SuperTextView stvCount;

  /**
   * Stores the two views located by the subclass; they stay fixed for the binding's lifetime.
   */
  public ItemIntegralTopImgListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iv, SuperTextView stvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.stvCount = stvCount;
  }

  @NonNull
  public static ItemIntegralTopImgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIntegralTopImgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemIntegralTopImgListBinding>inflateInternal(inflater, R.layout.item_integral_top_img_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntegralTopImgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIntegralTopImgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no parent layout parameters are applied to the inflated root.
    return ViewDataBinding.<ItemIntegralTopImgListBinding>inflateInternal(inflater, R.layout.item_integral_top_img_list, null, false, component);
  }

  public static ItemIntegralTopImgListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntegralTopImgListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of this layout; the result is cast to this binding type.
    return (ItemIntegralTopImgListBinding)bind(component, view, R.layout.item_integral_top_img_list);
  }
}
