/*
 * Gives typed access to the three text views of the no-permission layout. It also offers static
 * ways to get the binding, either by inflating the layout or by wrapping a view already inflated
 * from it. Overloads without a component fill in DataBindingUtil's default component and forward
 * to the deprecated overloads, which pass the layout id to the library.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

/**
 * Holds the views of R.layout.layout_no_permission, the tip shown in the live course when a
 * permission is missing. Each field is set once in the constructor.
 */
public abstract class LayoutNoPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView mBtnOpen;

  @NonNull
  public final TextView mTvTip1;

  @NonNull
  public final TextView mTvTip2;

  protected LayoutNoPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mBtnOpen, TextView mTvTip1, TextView mTvTip2) {
    // _localFieldCount tells the library how many observable fields to track, and the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.mBtnOpen = mBtnOpen;
    this.mTvTip1 = mTvTip1;
    this.mTvTip2 = mTvTip2;
  }

  @NonNull
  public static LayoutNoPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNoPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNoPermissionBinding>inflateInternal(inflater, R.layout.layout_no_permission, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNoPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNoPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the root view's layout attributes have no container to apply to until
    // the caller adds it somewhere.
    return ViewDataBinding.<LayoutNoPermissionBinding>inflateInternal(inflater, R.layout.layout_no_permission, null, false, component);
  }

  public static LayoutNoPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNoPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_no_permission, because the cast only holds for a binding
    // looked up by that layout id.
    return (LayoutNoPermissionBinding)bind(component, view, R.layout.layout_no_permission);
  }
}
