/*
 * Declares the two view references of the integral_detail_activity layout, a title bar and a
 * StickyRecyclerView, and the static factories that produce a binding from that layout. Inflate
 * overloads route to ViewDataBinding.inflateInternal with R.layout.integral_detail_activity. Bind
 * overloads cast the library bind result. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.synolor.common.widget.titlebar.LImageRTextFullScreenTitle;
import com.syvatro.live.R;
import com.syvatro.live.control.me.adapter.StickyRecyclerView;

public abstract class IntegralDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final LImageRTextFullScreenTitle mActivityTitleView;

  @NonNull
  public final StickyRecyclerView mRecyclerView;

  /**
   * Title bar comes first, then the list, which is the order the subclass must pass them in.
   */
  public IntegralDetailActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LImageRTextFullScreenTitle mActivityTitleView,
      StickyRecyclerView mRecyclerView) {
    // The local field count is forwarded unchanged; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.mActivityTitleView = mActivityTitleView;
    this.mRecyclerView = mRecyclerView;
  }

  @NonNull
  public static IntegralDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntegralDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id here decides which concrete binding the library builds.
    return ViewDataBinding.<IntegralDetailActivityBinding>inflateInternal(inflater, R.layout.integral_detail_activity, null, false, component);
  }

  @NonNull
  public static IntegralDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root as well as taking its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntegralDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IntegralDetailActivityBinding>inflateInternal(inflater, R.layout.integral_detail_activity, root, attachToRoot, component);
  }

  public static IntegralDetailActivityBinding bind(@NonNull View view) {
    // The view must be the root of integral_detail_activity.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntegralDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base binding; it is valid only for views inflated from this layout.
    return (IntegralDetailActivityBinding)bind(component, view, R.layout.integral_detail_activity);
  }
}
