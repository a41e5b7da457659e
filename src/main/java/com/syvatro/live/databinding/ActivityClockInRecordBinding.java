/*
 * Gives typed access to the seven views of the activity_clock_in_record layout and provides static
 * inflate and bind factories for it. Overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated overloads, which call inflateInternal or the inherited bind
 * with this layout id. The constructor only stores the views a subclass hands it.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syvatro.live.R;

/**
 * Every view field is final and set once, in the constructor, from the views a subclass found in
 * the layout.
 */
public abstract class ActivityClockInRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout nextMonth;

  @NonNull
  public final LinearLayout prevMonth;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is the older androidx ViewPager, so any adapter set on it must be a PagerAdapter, not a
   * RecyclerView adapter.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Forwards the component, root and field count to ViewDataBinding, then stores each view as
   * passed, without null checks.
   */
  public ActivityClockInRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout nextMonth, LinearLayout prevMonth, RecyclerView recyclerView,
      TextView tvDate, TextView tvTitle, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.nextMonth = nextMonth;
    this.prevMonth = prevMonth;
    this.recyclerView = recyclerView;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityClockInRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClockInRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_clock_in_record under root, attaching only when attachToRoot is true, and
    // returns its binding typed through the explicit type argument.
    return ViewDataBinding.<ActivityClockInRecordBinding>inflateInternal(inflater, R.layout.activity_clock_in_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClockInRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClockInRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached root whose layout params are not resolved
    // against any container.
    return ViewDataBinding.<ActivityClockInRecordBinding>inflateInternal(inflater, R.layout.activity_clock_in_record, null, false, component);
  }

  public static ActivityClockInRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClockInRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_clock_in_record, since bind
    // resolves the binding from that layout id.
    return (ActivityClockInRecordBinding)bind(component, view, R.layout.activity_clock_in_record);
  }
}
