/*
 * Gives typed access to the two views of the item_calendra_view layout, a status image and a
 * HeavyTextView, and provides static factories that make a binding by inflating that layout or by
 * attaching to an already inflated view. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads end in ViewDataBinding.bind, each with
 * R.layout.item_calendra_view. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import com.syvatro.live.common.widget.HeavyTextView;

public abstract class ItemCalendraViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final HeavyTextView tvItem;

  /**
   * The root view is not one of these fields; ItemCalendraViewBindingImpl keeps it as rootLayout.
   */
  public ItemCalendraViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStatus, HeavyTextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatus = ivStatus;
    this.tvItem = tvItem;
  }

  @NonNull
  public static ItemCalendraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root, and this binding for the item is
    // still returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalendraViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCalendraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCalendraViewBinding>inflateInternal(inflater, R.layout.item_calendra_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCalendraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCalendraViewBinding>inflateInternal(inflater, R.layout.item_calendra_view, null, false, component);
  }

  public static ItemCalendraViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalendraViewBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an item_calendra_view inflation.
    return (ItemCalendraViewBinding)bind(component, view, R.layout.item_calendra_view);
  }
}
