/*
 * Gives typed access to the four views of a calendar cell in the curriculum schedule: a
 * RelativeLayout container, two SuperTextViews for a checked background and a dot, and a TextView
 * for the value. The inflate methods inflate the layout resource and return the binding. bind
 * wraps a tree that already exists. All of them go through ViewDataBinding, which builds the
 * concrete subclass and gives it the views through the constructor. The overloads without a
 * component supply DataBindingUtil's default component and delegate to the deprecated overloads.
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

public abstract class ItemCurriculumScheduleCalendarBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final SuperTextView stvCheckedBg;

  @NonNull
  public final SuperTextView stvDot;

  @NonNull
  public final TextView tvValue;

  /**
   * Takes the located views in a fixed order: the container, the checked background, the dot, then
   * the value text.
   */
  public ItemCurriculumScheduleCalendarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlRoot, SuperTextView stvCheckedBg, SuperTextView stvDot,
      TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlRoot = rlRoot;
    this.stvCheckedBg = stvCheckedBg;
    this.stvDot = stvDot;
    this.tvValue = tvValue;
  }

  @NonNull
  public static ItemCurriculumScheduleCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a detached inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCurriculumScheduleCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the cell comes back unattached. A caller such as a
    // list adapter can then add it to its own container.
    return ViewDataBinding.<ItemCurriculumScheduleCalendarBinding>inflateInternal(inflater, R.layout.item_curriculum_schedule_calendar, null, false, component);
  }

  @NonNull
  public static ItemCurriculumScheduleCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCurriculumScheduleCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is also added to root. The binding still refers
    // to the layout's own root.
    return ViewDataBinding.<ItemCurriculumScheduleCalendarBinding>inflateInternal(inflater, R.layout.item_curriculum_schedule_calendar, root, attachToRoot, component);
  }

  public static ItemCurriculumScheduleCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCurriculumScheduleCalendarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library's result to this type. The layout id names which layout the view is
    // expected to come from.
    return (ItemCurriculumScheduleCalendarBinding)bind(component, view, R.layout.item_curriculum_schedule_calendar);
  }
}
