/*
 * Exposes the value text and its close container from R.layout.item_filter_selected_view,
 * reachable either by inflating the layout or by binding an existing root view. The
 * default-component overloads delegate to the deprecated ones that take a component, and those
 * call ViewDataBinding.inflateInternal or bind with the layout id. Both paths end with the runtime
 * constructing the concrete class for that id.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

/**
 * Holds the views of R.layout.item_filter_selected_view, one selected filter value with its close
 * button. Each field is set once in the constructor.
 */
public abstract class ItemFilterSelectedViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout mRlClose;

  @NonNull
  public final TextView tvValue;

  /**
   * Parameters come in the order mRlClose then tvValue; _localFieldCount is the number of
   * observables the subclass watches.
   */
  protected ItemFilterSelectedViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout mRlClose, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRlClose = mRlClose;
    this.tvValue = tvValue;
  }

  @NonNull
  public static ItemFilterSelectedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterSelectedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false only borrows root's layout
    // parameters when root is not null.
    return ViewDataBinding.<ItemFilterSelectedViewBinding>inflateInternal(inflater, R.layout.item_filter_selected_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilterSelectedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterSelectedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null for the parent, so the root view gets no layout parameters from a container
    // here.
    return ViewDataBinding.<ItemFilterSelectedViewBinding>inflateInternal(inflater, R.layout.item_filter_selected_view, null, false, component);
  }

  public static ItemFilterSelectedViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilterSelectedViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the runtime's result; the view should be the root of item_filter_selected_view.
    return (ItemFilterSelectedViewBinding)bind(component, view, R.layout.item_filter_selected_view);
  }
}
