/*
 * Declares the binding type for the calendar_head_view layout: seven BoldTextView weekday labels,
 * each set once in the constructor, and a set of static factories. The non-deprecated bind and
 * inflate overloads supply DataBindingUtil's default component and delegate to the deprecated
 * overloads. Those call ViewDataBinding's bind or inflateInternal with this layout id and cast the
 * result to this type.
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
import com.syvatro.live.common.widget.BoldTextView;

public abstract class CalendarHeadViewBinding extends ViewDataBinding {
  @NonNull
  public final BoldTextView tvFriday;

  @NonNull
  public final BoldTextView tvMonday;

  @NonNull
  public final BoldTextView tvSaturday;

  @NonNull
  public final BoldTextView tvSunday;

  @NonNull
  public final BoldTextView tvThursday;

  @NonNull
  public final BoldTextView tvTuesday;

  @NonNull
  public final BoldTextView tvWednesday;

  /**
   * Views are taken in alphabetical order of their names, Friday first and Wednesday last. A
   * subclass must pass them in that order, or the fields will point at the wrong labels.
   */
  public CalendarHeadViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoldTextView tvFriday, BoldTextView tvMonday, BoldTextView tvSaturday, BoldTextView tvSunday,
      BoldTextView tvThursday, BoldTextView tvTuesday, BoldTextView tvWednesday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFriday = tvFriday;
    this.tvMonday = tvMonday;
    this.tvSaturday = tvSaturday;
    this.tvSunday = tvSunday;
    this.tvThursday = tvThursday;
    this.tvTuesday = tvTuesday;
    this.tvWednesday = tvWednesday;
  }

  public static CalendarHeadViewBinding bind(@NonNull View view) {
    // The default component is whatever was installed through DataBindingUtil, and it may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CalendarHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalendarHeadViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of an inflated calendar_head_view layout, because
    // bind returns the binding class registered for that layout id.
    return (CalendarHeadViewBinding)bind(component, view, R.layout.calendar_head_view);
  }

  @Deprecated
  @NonNull
  public static CalendarHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null, since LayoutInflater needs a parent to
    // attach to.
    return (CalendarHeadViewBinding)inflateInternal(inflater, R.layout.calendar_head_view, root, attachToRoot, component);
  }

  @NonNull
  public static CalendarHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must add the returned root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CalendarHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CalendarHeadViewBinding)inflateInternal(inflater, R.layout.calendar_head_view, null, false, component);
  }
}
