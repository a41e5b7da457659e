/*
 * Gives typed access to the seven TextViews of the calendar_head_view2 layout, whose field names
 * follow the days of the week. It offers static factories that inflate that layout or bind a view
 * already inflated from it. Overloads without a component fetch DataBindingUtil's default one and
 * forward to the overload that takes it, which passes this layout's resource ID to ViewDataBinding
 * and casts the result. Fields are filled only through the constructor.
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

public abstract class CalendarHeadView2Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvFriday;

  @NonNull
  public final TextView tvMonday;

  @NonNull
  public final TextView tvSaturday;

  @NonNull
  public final TextView tvSunday;

  @NonNull
  public final TextView tvThursday;

  @NonNull
  public final TextView tvTuesday;

  @NonNull
  public final TextView tvWednesday;

  /**
   * All seven views are TextViews, so a wrong argument order still compiles. It would then put the
   * wrong day's label into a field.
   */
  public CalendarHeadView2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvFriday, TextView tvMonday, TextView tvSaturday, TextView tvSunday,
      TextView tvThursday, TextView tvTuesday, TextView tvWednesday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFriday = tvFriday;
    this.tvMonday = tvMonday;
    this.tvSaturday = tvSaturday;
    this.tvSunday = tvSunday;
    this.tvThursday = tvThursday;
    this.tvTuesday = tvTuesday;
    this.tvWednesday = tvWednesday;
  }

  public static CalendarHeadView2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalendarHeadView2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from calendar_head_view2.
    return (CalendarHeadView2Binding)bind(component, view, R.layout.calendar_head_view2);
  }

  @NonNull
  public static CalendarHeadView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CalendarHeadView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarHeadView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CalendarHeadView2Binding)inflateInternal(inflater, R.layout.calendar_head_view2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CalendarHeadView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached root view without parent layout parameters.
    return (CalendarHeadView2Binding)inflateInternal(inflater, R.layout.calendar_head_view2, null, false, component);
  }
}
