/*
 * Gives typed access to nineteen id-bearing views of the course_item_course_detail_lecture layout.
 * They are held as ConstraintLayout, LinearLayout, ImageView, TextView, SuperTextView, TagTextView
 * and plain View references. A binding is made by inflating that layout or by binding to a view
 * already inflated from it. Every convenience overload fills in DataBindingUtil's default
 * component and ends in one of two deprecated overloads. Those pass
 * R.layout.course_item_course_detail_lecture to ViewDataBinding. Because each field is final and
 * set only in the constructor, the references cannot be swapped after creation.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;
import com.syvatro.live.control.me.changecourse.widget.TagTextView;

public abstract class CourseItemCourseDetailLectureBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mClAddress;

  @NonNull
  public final ConstraintLayout mClContent;

  @NonNull
  public final ImageView mIvAddress;

  @NonNull
  public final ImageView mIvIsTurnCourseTag;

  @NonNull
  public final ImageView mIvStatus;

  @NonNull
  public final LinearLayout mLlAddress;

  @NonNull
  public final LinearLayout mLlClassName;

  @NonNull
  public final LinearLayout mLlGuidance;

  @NonNull
  public final LinearLayout mLlNavigation;

  @NonNull
  public final View mMaskView;

  @NonNull
  public final TagTextView mSubjectNameAndCurriculumNameView;

  @NonNull
  public final TextView mTvAddress;

  @NonNull
  public final SuperTextView mTvDot;

  @NonNull
  public final TextView mTvLectureTime;

  @NonNull
  public final TextView mTvNewClassName;

  @NonNull
  public final TextView mTvStatus;

  @NonNull
  public final SuperTextView mTvTurnCourse;

  @NonNull
  public final View mViewLine;

  @NonNull
  public final View mViewSpace;

  /**
   * Parameters arrive in alphabetical field order, not layout order, so a subclass must map each
   * looked-up view to the matching parameter position. Passing the views in the wrong order
   * compiles only where the types agree, so a mix-up between two TextViews would go unnoticed.
   */
  protected CourseItemCourseDetailLectureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout mClAddress, ConstraintLayout mClContent,
      ImageView mIvAddress, ImageView mIvIsTurnCourseTag, ImageView mIvStatus,
      LinearLayout mLlAddress, LinearLayout mLlClassName, LinearLayout mLlGuidance,
      LinearLayout mLlNavigation, View mMaskView, TagTextView mSubjectNameAndCurriculumNameView,
      TextView mTvAddress, SuperTextView mTvDot, TextView mTvLectureTime, TextView mTvNewClassName,
      TextView mTvStatus, SuperTextView mTvTurnCourse, View mViewLine, View mViewSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mClAddress = mClAddress;
    this.mClContent = mClContent;
    this.mIvAddress = mIvAddress;
    this.mIvIsTurnCourseTag = mIvIsTurnCourseTag;
    this.mIvStatus = mIvStatus;
    this.mLlAddress = mLlAddress;
    this.mLlClassName = mLlClassName;
    this.mLlGuidance = mLlGuidance;
    this.mLlNavigation = mLlNavigation;
    this.mMaskView = mMaskView;
    this.mSubjectNameAndCurriculumNameView = mSubjectNameAndCurriculumNameView;
    this.mTvAddress = mTvAddress;
    this.mTvDot = mTvDot;
    this.mTvLectureTime = mTvLectureTime;
    this.mTvNewClassName = mTvNewClassName;
    this.mTvStatus = mTvStatus;
    this.mTvTurnCourse = mTvTurnCourse;
    this.mViewLine = mViewLine;
    this.mViewSpace = mViewSpace;
  }

  @NonNull
  public static CourseItemCourseDetailLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the component from DataBindingUtil before delegating. When attachToRoot is false,
    // root only supplies layout params and the returned root view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CourseItemCourseDetailLectureBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument deprecated overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseItemCourseDetailLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here fixes which layout every factory on this class produces.
    return ViewDataBinding.<CourseItemCourseDetailLectureBinding>inflateInternal(inflater, R.layout.course_item_course_detail_lecture, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CourseItemCourseDetailLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CourseItemCourseDetailLectureBinding>inflateInternal(inflater, R.layout.course_item_course_detail_lecture, null, false, component);
  }

  public static CourseItemCourseDetailLectureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseItemCourseDetailLectureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base-class result to this type. The view is expected to come from
    // course_item_course_detail_lecture, the layout id passed along.
    return (CourseItemCourseDetailLectureBinding)bind(component, view, R.layout.course_item_course_detail_lecture);
  }
}
