/*
 * Gives typed access to the calendar fragment layout. It exposes seven CalendarItemView cells,
 * day1 to day7, and the LinearLayout row1 that holds them in the layout. The inflate overloads end
 * in inflateInternal with R.layout.fragment_calendar, and the bind overloads end in the library's
 * bind with the same id. Forms without a component argument use DataBindingUtil's default
 * component.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.wordbank.widget.CalendarItemView;

public abstract class FragmentCalendarBinding extends ViewDataBinding {
  @NonNull
  public final CalendarItemView day1;

  @NonNull
  public final CalendarItemView day2;

  @NonNull
  public final CalendarItemView day3;

  @NonNull
  public final CalendarItemView day4;

  @NonNull
  public final CalendarItemView day5;

  @NonNull
  public final CalendarItemView day6;

  @NonNull
  public final CalendarItemView day7;

  @NonNull
  public final LinearLayout row1;

  public FragmentCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarItemView day1, CalendarItemView day2, CalendarItemView day3, CalendarItemView day4,
      CalendarItemView day5, CalendarItemView day6, CalendarItemView day7, LinearLayout row1) {
    // The eight view references are set once here and never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.row1 = row1;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot go straight to inflateInternal, so when attachToRoot is true the
    // calendar root is added to the parent during inflation.
    return ViewDataBinding.<FragmentCalendarBinding>inflateInternal(inflater, R.layout.fragment_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent and left detached for the caller to place.
    return ViewDataBinding.<FragmentCalendarBinding>inflateInternal(inflater, R.layout.fragment_calendar, null, false, component);
  }

  public static FragmentCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_calendar.
    return (FragmentCalendarBinding)bind(component, view, R.layout.fragment_calendar);
  }
}
