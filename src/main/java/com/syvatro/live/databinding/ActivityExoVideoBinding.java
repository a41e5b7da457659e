/*
 * Binding for the activity_exo_video layout that exposes no view fields, only the root held by
 * ViewDataBinding, plus the static inflate and bind factories for that layout; overloads without a
 * component forward DataBindingUtil.getDefaultComponent() to the deprecated forms.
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

public abstract class ActivityExoVideoBinding extends ViewDataBinding {
  /**
   * Nothing is stored here, so callers reach child widgets through getRoot() and findViewById.
   */
  public ActivityExoVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityExoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent or attaching, so the root lacks container layout params until added
   * to one.
   */
  @NonNull
  public static ActivityExoVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExoVideoBinding>inflateInternal(inflater, R.layout.activity_exo_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityExoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExoVideoBinding>inflateInternal(inflater, R.layout.activity_exo_video, null, false, component);
  }

  /**
   * The cast in the two-argument form relies on the view coming from activity_exo_video.
   */
  public static ActivityExoVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExoVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityExoVideoBinding)bind(component, view, R.layout.activity_exo_video);
  }
}
