/*
 * Gives typed access to six id-bearing views of the course_item_lecture_schedule layout: an
 * ImageView, a ConstraintLayout card, a mask View and three TextViews. A binding comes from
 * inflating that layout or from binding to a view already inflated from it. The overloads without
 * a component supply DataBindingUtil's default and defer to the deprecated ones. Those pass
 * R.layout.course_item_lecture_schedule to ViewDataBinding. The final fields are assigned once, so
 * they track the same views for the binding's lifetime.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public abstract class CourseItemLectureScheduleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ConstraintLayout mClCardView;

  @NonNull
  public final View mMaskView;

  @NonNull
  public final TextView mTvCourseNum;

  @NonNull
  public final TextView mTvTurnInourseTime;

  @NonNull
  public final TextView mTvTurnOutCourseTime;

  /**
   * Subclasses pass the views in this parameter order, which is alphabetical by field name rather
   * than by position in the layout.
   */
  protected CourseItemLectureScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivChange, ConstraintLayout mClCardView, View mMaskView,
      TextView mTvCourseNum, TextView mTvTurnInourseTime, TextView mTvTurnOutCourseTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChange = ivChange;
    this.mClCardView = mClCardView;
    this.mMaskView = mMaskView;
    this.mTvCourseNum = mTvCourseNum;
    this.mTvTurnInourseTime = mTvTurnInourseTime;
    this.mTvTurnOutCourseTime = mTvTurnOutCourseTime;
  }

  @NonNull
  public static CourseItemLectureScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; root supplies layout params and receives the view only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CourseItemLectureScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseItemLectureScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CourseItemLectureScheduleBinding>inflateInternal(inflater, R.layout.course_item_lecture_schedule, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CourseItemLectureScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the returned root.
    return ViewDataBinding.<CourseItemLectureScheduleBinding>inflateInternal(inflater, R.layout.course_item_lecture_schedule, null, false, component);
  }

  public static CourseItemLectureScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseItemLectureScheduleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CourseItemLectureScheduleBinding)bind(component, view, R.layout.course_item_lecture_schedule);
  }
}
