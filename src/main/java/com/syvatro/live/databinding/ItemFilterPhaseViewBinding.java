/*
 * Exposes tvPhase from R.layout.item_filter_phase_view and gives two ways to obtain it: inflate
 * the layout anew, or bind a view already inflated from it. The overloads without a component fill
 * in DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which do the work
 * through ViewDataBinding. The runtime picks the concrete binding class from the layout id.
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
 * Holds the views of R.layout.item_filter_phase_view, one phase of the phase filter. Each field is
 * set once in the constructor.
 */
public abstract class ItemFilterPhaseViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPhase;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; tvPhase is whatever
   * view the subclass found for that id.
   */
  protected ItemFilterPhaseViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPhase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPhase = tvPhase;
  }

  @NonNull
  public static ItemFilterPhaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterPhaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the new view is not added to root, though a non-null root still
    // supplies its layout parameters.
    return ViewDataBinding.<ItemFilterPhaseViewBinding>inflateInternal(inflater, R.layout.item_filter_phase_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilterPhaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterPhaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFilterPhaseViewBinding>inflateInternal(inflater, R.layout.item_filter_phase_view, null, false, component);
  }

  public static ItemFilterPhaseViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilterPhaseViewBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of item_filter_phase_view, since the binding is looked up by
    // that layout id.
    return (ItemFilterPhaseViewBinding)bind(component, view, R.layout.item_filter_phase_view);
  }
}
