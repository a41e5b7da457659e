/*
 * Exposes the four views of one learn calendar cell as final fields. It also offers inflate and
 * bind entry points that resolve to learn_calendar_item_view. Each overload without a component
 * adds DataBindingUtil's default component and delegates to its deprecated twin, so every path
 * ends in the library's inflateInternal or bind with this layout id.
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

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

/**
 * Holds the views of R.layout.learn_calendar_item_view, one day of the learn calendar: weekday,
 * date and dot. Each field is set once in the constructor.
 */
public abstract class LearnCalendarItemViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final SuperTextView stvDot;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvValue;

  /**
   * Views are taken in parameter order, so the subclass must pass them in exactly this order,
   * starting with rlRoot.
   */
  protected LearnCalendarItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlRoot, SuperTextView stvDot, TextView tvKey, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlRoot = rlRoot;
    this.stvDot = stvDot;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
  }

  @NonNull
  public static LearnCalendarItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the tree is added to root, but the return value is still the
    // binding and not root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LearnCalendarItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LearnCalendarItemViewBinding>inflateInternal(inflater, R.layout.learn_calendar_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static LearnCalendarItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LearnCalendarItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach, so the caller places the returned root view where it is
    // needed.
    return ViewDataBinding.<LearnCalendarItemViewBinding>inflateInternal(inflater, R.layout.learn_calendar_item_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from learn_calendar_item_view instead of inflating a new one.
   */
  public static LearnCalendarItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LearnCalendarItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LearnCalendarItemViewBinding)bind(component, view, R.layout.learn_calendar_item_view);
  }
}
