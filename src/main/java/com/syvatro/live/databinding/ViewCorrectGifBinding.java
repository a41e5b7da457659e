/*
 * Binds the view_correct_gif layout without exposing any views or variables, so a caller only gets
 * the root through getRoot(). Instances come from the static inflate and bind methods, and
 * overloads without a component pass DataBindingUtil.getDefaultComponent() on.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public abstract class ViewCorrectGifBinding extends ViewDataBinding {
  /**
   * No views are passed in; only the root and the local field count reach the base class.
   */
  public ViewCorrectGifBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewCorrectGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCorrectGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated layout to root only when attachToRoot is true.
    return ViewDataBinding.<ViewCorrectGifBinding>inflateInternal(inflater, R.layout.view_correct_gif, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCorrectGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCorrectGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller must attach getRoot() itself.
    return ViewDataBinding.<ViewCorrectGifBinding>inflateInternal(inflater, R.layout.view_correct_gif, null, false, component);
  }

  public static ViewCorrectGifBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCorrectGifBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the cast result is its binding.
    return (ViewCorrectGifBinding)bind(component, view, R.layout.view_correct_gif);
  }
}
