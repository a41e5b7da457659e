/*
 * Exposes a Button and a TurnPointView from activity_test and creates the binding by inflating
 * that layout or wrapping an existing tree. The component-less overloads pass the default
 * component on to the deprecated forms, which call the runtime. The runtime then constructs the
 * subclass that finds both views.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.TurnPointView;

public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final Button button2;

  @NonNull
  public final TurnPointView turnPointView;

  /**
   * Stores the two views that the subclass casts and passes in this order.
   */
  public ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button2, TurnPointView turnPointView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button2 = button2;
    this.turnPointView = turnPointView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_test, attaching the tree to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, null, false, component);
  }

  public static ActivityTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_test for this cast to hold.
    return (ActivityTestBinding)bind(component, view, R.layout.activity_test);
  }
}
