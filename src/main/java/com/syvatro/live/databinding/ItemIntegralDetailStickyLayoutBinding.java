/*
 * Gives typed access to the two views of item_integral_detail_sticky_layout, a LinearLayout and a
 * TextView, and creates bindings for that layout. The bind overloads attach to an existing view
 * through ViewDataBinding's bind. The inflate overloads create views through inflateInternal. Each
 * passes the layout resource and casts the result. Overloads without a component fall back to
 * DataBindingUtil's default component.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public abstract class ItemIntegralDetailStickyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llSelectDate;

  @NonNull
  public final TextView tvDate;

  /**
   * The subclass supplies llSelectDate and tvDate from slots 1 and 2 of its bindings array.
   */
  protected ItemIntegralDetailStickyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llSelectDate, TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSelectDate = llSelectDate;
    this.tvDate = tvDate;
  }

  public static ItemIntegralDetailStickyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemIntegralDetailStickyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the view is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntegralDetailStickyLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemIntegralDetailStickyLayoutBinding)bind(component, view, R.layout.item_integral_detail_sticky_layout);
  }

  @Deprecated
  @NonNull
  public static ItemIntegralDetailStickyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemIntegralDetailStickyLayoutBinding)inflateInternal(inflater, R.layout.item_integral_detail_sticky_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntegralDetailStickyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the caller must add the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIntegralDetailStickyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemIntegralDetailStickyLayoutBinding)inflateInternal(inflater, R.layout.item_integral_detail_sticky_layout, null, false, component);
  }
}
