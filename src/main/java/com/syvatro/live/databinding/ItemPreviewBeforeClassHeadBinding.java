/*
 * Gives typed access to the four views of the item_preview_before_class_head layout, with static
 * factories that either inflate that layout or wrap a view already inflated from it. Each factory
 * without a component argument passes DataBindingUtil.getDefaultComponent() to its @Deprecated
 * counterpart. That counterpart calls ViewDataBinding with the layout id and casts the result to
 * this type. The view fields are final and set once by the constructor, which receives views
 * already found in the inflated tree.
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

public abstract class ItemPreviewBeforeClassHeadBinding extends ViewDataBinding {
  @NonNull
  public final View mBottomWhiteView;

  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final ImageView mTopBgIv;

  @NonNull
  public final TextView mtvClassName;

  /**
   * Passes the component, root and local field count to ViewDataBinding, then stores each view
   * argument in the field of the same name, so callers must supply views in this parameter order.
   */
  public ItemPreviewBeforeClassHeadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View mBottomWhiteView, View mStatusBarView, ImageView mTopBgIv,
      TextView mtvClassName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mBottomWhiteView = mBottomWhiteView;
    this.mStatusBarView = mStatusBarView;
    this.mTopBgIv = mTopBgIv;
    this.mtvClassName = mtvClassName;
  }

  @NonNull
  public static ItemPreviewBeforeClassHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPreviewBeforeClassHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and a false attach flag, the inflated tree is returned detached, for the
    // caller to add to a parent itself.
    return (ItemPreviewBeforeClassHeadBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_preview_before_class_head, null, false, component);
  }

  @NonNull
  public static ItemPreviewBeforeClassHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPreviewBeforeClassHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged, so with true the new tree is added to
    // root as part of inflation.
    return (ItemPreviewBeforeClassHeadBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_preview_before_class_head, root, attachToRoot, component);
  }

  public static ItemPreviewBeforeClassHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPreviewBeforeClassHeadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view was inflated from item_preview_before_class_head, since
    // ViewDataBinding.bind chooses the binding from that layout id.
    return (ItemPreviewBeforeClassHeadBinding) ViewDataBinding.bind(component, view,
        R.layout.item_preview_before_class_head);
  }
}
