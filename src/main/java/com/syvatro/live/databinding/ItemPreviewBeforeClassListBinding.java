/*
 * Gives typed access to the four views of the item_preview_before_class_list layout, with static
 * factories that either inflate that layout or wrap a view already built from it. The overloads
 * without a component use DataBindingUtil.getDefaultComponent() and forward to the @Deprecated
 * overloads. Only those overloads call ViewDataBinding with the layout id, then cast the returned
 * binding to this type. The constructor receives views already located and fixes them in final
 * fields.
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

import com.syvatro.live.R;

public abstract class ItemPreviewBeforeClassListBinding extends ViewDataBinding {
  @NonNull
  public final View mBottomWhiteView;

  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final ImageView mTopBgIv;

  @NonNull
  public final TextView mtvClassName;

  /**
   * Forwards component, root and local field count to ViewDataBinding and stores each view in its
   * matching field; the view parameters must arrive in this order.
   */
  public ItemPreviewBeforeClassListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View mBottomWhiteView, View mStatusBarView, ImageView mTopBgIv,
      TextView mtvClassName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mBottomWhiteView = mBottomWhiteView;
    this.mStatusBarView = mStatusBarView;
    this.mTopBgIv = mTopBgIv;
    this.mtvClassName = mtvClassName;
  }

  @NonNull
  public static ItemPreviewBeforeClassListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPreviewBeforeClassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attaching is off, so the returned root view has no parent yet.
    return (ItemPreviewBeforeClassListBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_preview_before_class_list, null, false, component);
  }

  @NonNull
  public static ItemPreviewBeforeClassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPreviewBeforeClassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach the inflater as given; with attachToRoot true the inflated tree
    // becomes a child of root.
    return (ItemPreviewBeforeClassListBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_preview_before_class_list, root, attachToRoot, component);
  }

  public static ItemPreviewBeforeClassListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPreviewBeforeClassListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from item_preview_before_class_list, because
    // ViewDataBinding.bind selects the binding by that layout id and the result is cast here.
    return (ItemPreviewBeforeClassListBinding) ViewDataBinding.bind(component, view,
        R.layout.item_preview_before_class_list);
  }
}
