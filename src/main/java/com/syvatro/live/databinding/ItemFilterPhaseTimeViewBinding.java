/*
 * Exposes the phase name text and the time RecyclerView of item_filter_phase_time_view as final
 * fields, with static factories. inflate builds a new tree, and bind wraps one already inflated.
 * Overloads without a component supply DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated forms that take one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.syvatro.live.R;

/**
 * Holds the views of R.layout.item_filter_phase_time_view, one phase of the time filter with its
 * times. Each field is set once in the constructor.
 */
public abstract class ItemFilterPhaseTimeViewBinding extends ViewDataBinding {
  /**
   * Only the view is held; no adapter or layout manager is set in this type.
   */
  @NonNull
  public final RecyclerView mRvTime;

  @NonNull
  public final TextView tvPhaseName;

  /**
   * The subclass chooses the slots for both views; _localFieldCount goes to ViewDataBinding as
   * given.
   */
  protected ItemFilterPhaseTimeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mRvTime, TextView tvPhaseName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRvTime = mRvTime;
    this.tvPhaseName = tvPhaseName;
  }

  @NonNull
  public static ItemFilterPhaseTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterPhaseTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout params.
    return ViewDataBinding.<ItemFilterPhaseTimeViewBinding>inflateInternal(inflater, R.layout.item_filter_phase_time_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilterPhaseTimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterPhaseTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: null parent, not attached.
    return ViewDataBinding.<ItemFilterPhaseTimeViewBinding>inflateInternal(inflater, R.layout.item_filter_phase_time_view, null, false, component);
  }

  public static ItemFilterPhaseTimeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilterPhaseTimeViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what ViewDataBinding.bind returns for this layout id to this type.
    return (ItemFilterPhaseTimeViewBinding)bind(component, view, R.layout.item_filter_phase_time_view);
  }
}
