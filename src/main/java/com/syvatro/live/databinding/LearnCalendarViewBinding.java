/*
 * Holds typed references to the seven LearnCalendarItemView children of the learn_calendar_view
 * layout, and offers static factories that either inflate that layout or attach to a view already
 * inflated from it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.learn_calendar_view, and every bind overload ends in the base class's bind lookup. The
 * concrete instance therefore comes from the data binding framework, which fills the seven fields
 * once through the constructor.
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
import com.syvatro.live.control.tab.learn.widget.LearnCalendarItemView;

/**
 * Abstract because the framework supplies the concrete subclass; callers obtain an instance from
 * inflate or bind and then read the calendarItem fields.
 */
public abstract class LearnCalendarViewBinding extends ViewDataBinding {
  @NonNull
  public final LearnCalendarItemView calendarItem1;

  @NonNull
  public final LearnCalendarItemView calendarItem2;

  @NonNull
  public final LearnCalendarItemView calendarItem3;

  @NonNull
  public final LearnCalendarItemView calendarItem4;

  @NonNull
  public final LearnCalendarItemView calendarItem5;

  @NonNull
  public final LearnCalendarItemView calendarItem6;

  @NonNull
  public final LearnCalendarItemView calendarItem7;

  /**
   * Stores the seven item views in argument order, so calendarItem1 must be the first view passed.
   * _localFieldCount tells the base class how many observable fields it must track.
   */
  public LearnCalendarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LearnCalendarItemView calendarItem1, LearnCalendarItemView calendarItem2,
      LearnCalendarItemView calendarItem3, LearnCalendarItemView calendarItem4,
      LearnCalendarItemView calendarItem5, LearnCalendarItemView calendarItem6,
      LearnCalendarItemView calendarItem7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarItem1 = calendarItem1;
    this.calendarItem2 = calendarItem2;
    this.calendarItem3 = calendarItem3;
    this.calendarItem4 = calendarItem4;
    this.calendarItem5 = calendarItem5;
    this.calendarItem6 = calendarItem6;
    this.calendarItem7 = calendarItem7;
  }

  @NonNull
  public static LearnCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one, then delegates to
    // the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LearnCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only provides
    // layout params and the caller adds the view.
    return ViewDataBinding.<LearnCalendarViewBinding>inflateInternal(inflater, R.layout.learn_calendar_view, root, attachToRoot, component);
  }

  @NonNull
  public static LearnCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LearnCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root is free-standing until the
    // caller adds it somewhere.
    return ViewDataBinding.<LearnCalendarViewBinding>inflateInternal(inflater, R.layout.learn_calendar_view, null, false, component);
  }

  public static LearnCalendarViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LearnCalendarViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base lookup choose the binding for this layout; the cast assumes the
    // view was inflated from learn_calendar_view.
    return (LearnCalendarViewBinding)bind(component, view, R.layout.learn_calendar_view);
  }
}
