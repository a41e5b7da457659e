/*
 * Gives typed access to the two TextViews of a failed class-change row and the static factories
 * for the binding. inflate builds from R.layout.item_pre_failed_class, and bind wraps an existing
 * tree. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the ones
 * that take it. The binding fills in no text; the caller sets both views.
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
 * Holds the views of R.layout.item_pre_failed_class, one class change that failed, with the reason.
 * Each field is set once in the constructor.
 */
public abstract class ItemPreFailedClassBinding extends ViewDataBinding {
  @NonNull
  public final TextView mTvMiniClassName;

  @NonNull
  public final TextView mTvReason;

  /**
   * Both arguments are TextView, so swapping mTvMiniClassName and mTvReason compiles but puts each
   * view in the other field.
   */
  protected ItemPreFailedClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mTvMiniClassName, TextView mTvReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTvMiniClassName = mTvMiniClassName;
    this.mTvReason = mTvReason;
  }

  @NonNull
  public static ItemPreFailedClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; with false, root, if not null, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPreFailedClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPreFailedClassBinding>inflateInternal(inflater, R.layout.item_pre_failed_class, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPreFailedClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPreFailedClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout_ attributes of the root element are dropped.
    return ViewDataBinding.<ItemPreFailedClassBinding>inflateInternal(inflater, R.layout.item_pre_failed_class, null, false, component);
  }

  public static ItemPreFailedClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPreFailedClassBinding bind(@NonNull View view, @Nullable Object component) {
    // If view already carries a binding, that one is returned; otherwise view must be the root of
    // this layout.
    return (ItemPreFailedClassBinding)bind(component, view, R.layout.item_pre_failed_class);
  }
}
