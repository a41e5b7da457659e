/*
 * Exposes the time text and its check image from R.layout.item_filter_time_view, obtained by
 * inflating the layout or by binding an existing root view. Overloads without a component pass
 * DataBindingUtil's default one to the deprecated variants. Those hand the layout id to
 * ViewDataBinding, which builds the concrete binding for that id.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

/**
 * Holds the views of R.layout.item_filter_time_view, one time of the time filter with its check
 * mark. Each field is set once in the constructor.
 */
public abstract class ItemFilterTimeViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView IvCheck;

  @NonNull
  public final TextView mTvTime;

  /**
   * Views arrive as IvCheck then mTvTime; _localFieldCount is how many observables the subclass
   * watches.
   */
  protected ItemFilterTimeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView IvCheck, TextView mTvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.IvCheck = IvCheck;
    this.mTvTime = mTvTime;
  }

  @NonNull
  public static ItemFilterTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters; the view joins root only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemFilterTimeViewBinding>inflateInternal(inflater, R.layout.item_filter_time_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilterTimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root
    // itself.
    return ViewDataBinding.<ItemFilterTimeViewBinding>inflateInternal(inflater, R.layout.item_filter_time_view, null, false, component);
  }

  public static ItemFilterTimeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilterTimeViewBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of item_filter_time_view; the binding is found by that layout id.
    return (ItemFilterTimeViewBinding)bind(component, view, R.layout.item_filter_time_view);
  }
}
