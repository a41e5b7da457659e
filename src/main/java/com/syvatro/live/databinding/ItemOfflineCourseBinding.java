/*
 * Gives final, non-null access to the ten identified views of the item_offline_course layout,
 * including a MyCurriculumTitleView and a plain View, and supplies static inflate and bind
 * factories. Both public inflate overloads add DataBindingUtil's default component and end in
 * inflateInternal with R.layout.item_offline_course; bind reaches ViewDataBinding.bind with the
 * same layout id. ItemOfflineCourseBindingImpl pulls the views out of the inflated tree and passes
 * them to the constructor, so every field is assigned once.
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
import com.syvatro.live.control.curriculum.mine.widget.MyCurriculumTitleView;

public abstract class ItemOfflineCourseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTeacher;

  @NonNull
  public final TextView mNoMoreTv;

  /**
   * Typed as MyCurriculumTitleView, so the matching element in item_offline_course must be that
   * class or the Impl's cast throws ClassCastException.
   */
  @NonNull
  public final MyCurriculumTitleView mSubjectNameAndCurriculumNameView;

  @NonNull
  public final TextView mTvCourseStatus;

  @NonNull
  public final TextView tvCourseDate;

  @NonNull
  public final TextView tvCourseProgress;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTeacherType;

  /**
   * Held as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View viewStatusDot;

  /**
   * Parameters run in alphabetical field order and ItemOfflineCourseBindingImpl passes array slots
   * in that same order; seven of them are TextView, so a swapped pair still compiles but wires the
   * wrong views.
   */
  public ItemOfflineCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTeacher, TextView mNoMoreTv,
      MyCurriculumTitleView mSubjectNameAndCurriculumNameView, TextView mTvCourseStatus,
      TextView tvCourseDate, TextView tvCourseProgress, TextView tvStartDate, TextView tvTeacher,
      TextView tvTeacherType, View viewStatusDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTeacher = ivTeacher;
    this.mNoMoreTv = mNoMoreTv;
    this.mSubjectNameAndCurriculumNameView = mSubjectNameAndCurriculumNameView;
    this.mTvCourseStatus = mTvCourseStatus;
    this.tvCourseDate = tvCourseDate;
    this.tvCourseProgress = tvCourseProgress;
    this.tvStartDate = tvStartDate;
    this.tvTeacher = tvTeacher;
    this.tvTeacherType = tvTeacherType;
    this.viewStatusDot = viewStatusDot;
  }

  @NonNull
  public static ItemOfflineCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOfflineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and becomes the parent only when attachToRoot is true; the
    // default component is added before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOfflineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOfflineCourseBinding>inflateInternal(inflater, R.layout.item_offline_course, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemOfflineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<ItemOfflineCourseBinding>inflateInternal(inflater, R.layout.item_offline_course, null, false, component);
  }

  public static ItemOfflineCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOfflineCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on ViewDataBinding.bind with the layout id; the cast expects a view inflated from
    // item_offline_course.
    return (ItemOfflineCourseBinding)bind(component, view, R.layout.item_offline_course);
  }
}
