/*
 * Gives typed access to the single TodayCourseItemView that makes up a course row in the
 * curriculum schedule. The inflate methods create the row from its layout resource. bind wraps a
 * row that is already inflated. Either way ViewDataBinding supplies the located view to the
 * constructor. The overloads that take a component are deprecated. The others pass
 * DataBindingUtil's default component and delegate to them.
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
import com.syvatro.live.control.tab.learn.widget.TodayCourseItemView;

public abstract class ItemCurriculumScheduleCourseBinding extends ViewDataBinding {

  @NonNull
  public final TodayCourseItemView mTodayCourseItemView;

  /**
   * Stores the one located view. The base constructor records the root and the count of observed
   * fields.
   */
  public ItemCurriculumScheduleCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TodayCourseItemView mTodayCourseItemView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTodayCourseItemView = mTodayCourseItemView;
  }

  @NonNull
  public static ItemCurriculumScheduleCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCurriculumScheduleCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the row view is returned unattached and its root layout
    // parameters are not resolved against any container.
    return ViewDataBinding.<ItemCurriculumScheduleCourseBinding>inflateInternal(inflater, R.layout.item_curriculum_schedule_course, null, false, component);
  }

  @NonNull
  public static ItemCurriculumScheduleCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards parent and attach choice unchanged, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCurriculumScheduleCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is appended to root. The binding still wraps the row's own
    // root view.
    return ViewDataBinding.<ItemCurriculumScheduleCourseBinding>inflateInternal(inflater, R.layout.item_curriculum_schedule_course, root, attachToRoot, component);
  }

  public static ItemCurriculumScheduleCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCurriculumScheduleCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to produce for the view before it is cast to
    // this type.
    return (ItemCurriculumScheduleCourseBinding)bind(component, view, R.layout.item_curriculum_schedule_course);
  }
}
