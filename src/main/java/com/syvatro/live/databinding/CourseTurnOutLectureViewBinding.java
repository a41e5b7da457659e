/*
 * Declares typed handles to the views of course_turn_out_lecture_view, together with the static
 * ways to obtain them. The inflate overloads create a new view tree from the layout and return its
 * binding, while bind wraps a tree already inflated from it. Each overload without a component
 * passes DataBindingUtil.getDefaultComponent() to its deprecated twin, which does the work through
 * ViewDataBinding. A concrete subclass finds the views and passes them, already cast, to the
 * protected constructor.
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

import com.synolor.framework.widget.imageview.round.RoundedImageView;
import com.syvatro.live.R;
import com.syvatro.live.control.me.changecourse.widget.TagTextView;

/**
 * Holds the views of R.layout.course_turn_out_lecture_view, the card of a lecture that is turned
 * out. Each field is set once in the constructor.
 */
public abstract class CourseTurnOutLectureViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mIvStatus;

  @NonNull
  public final ImageView mIvStatus2;

  @NonNull
  public final RoundedImageView mIvTeacherAvatar;

  /**
   * TagTextView is the app's own widget for the subject and curriculum names; this class only
   * holds the reference.
   */
  @NonNull
  public final TagTextView mSubjectNameAndCurriculumNameView;

  @NonNull
  public final TextView mTvAddress;

  @NonNull
  public final TextView mTvLectureTime;

  @NonNull
  public final TextView mTvStatus;

  @NonNull
  public final TextView mTvStatus2;

  @NonNull
  public final TextView mTvTeacherName;

  @NonNull
  public final TextView mTvTeacherType;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * must arrive in exactly this parameter order, because fields of the same type cannot be told
   * apart by the compiler.
   */
  protected CourseTurnOutLectureViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mIvStatus, ImageView mIvStatus2, RoundedImageView mIvTeacherAvatar, TagTextView mSubjectNameAndCurriculumNameView, TextView mTvAddress, TextView mTvLectureTime, TextView mTvStatus, TextView mTvStatus2, TextView mTvTeacherName, TextView mTvTeacherType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIvStatus = mIvStatus;
    this.mIvStatus2 = mIvStatus2;
    this.mIvTeacherAvatar = mIvTeacherAvatar;
    this.mSubjectNameAndCurriculumNameView = mSubjectNameAndCurriculumNameView;
    this.mTvAddress = mTvAddress;
    this.mTvLectureTime = mTvLectureTime;
    this.mTvStatus = mTvStatus;
    this.mTvStatus2 = mTvStatus2;
    this.mTvTeacherName = mTvTeacherName;
    this.mTvTeacherType = mTvTeacherType;
  }

  /**
   * With attachToRoot true the new views are added to root. With false, root only supplies layout
   * parameters and the returned binding's root stays detached.
   */
  @NonNull
  public static CourseTurnOutLectureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseTurnOutLectureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.course_turn_out_lecture_view through the given component
    // and returns the binding for the new tree, cast to this class.
    return ViewDataBinding.<CourseTurnOutLectureViewBinding>inflateInternal(inflater, R.layout.course_turn_out_lecture_view, root, attachToRoot, component);
  }

  /**
   * Same as passing no parent and no attaching, so the layout's root attributes for a parent are
   * not applied.
   */
  @NonNull
  public static CourseTurnOutLectureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseTurnOutLectureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CourseTurnOutLectureViewBinding>inflateInternal(inflater, R.layout.course_turn_out_lecture_view, null, false, component);
  }

  /**
   * Expects a view that was inflated from course_turn_out_lecture_view, since the binding is
   * looked up by that layout id.
   */
  public static CourseTurnOutLectureViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseTurnOutLectureViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The looked-up binding is cast to this class before it is returned.
    return (CourseTurnOutLectureViewBinding)bind(component, view, R.layout.course_turn_out_lecture_view);
  }
}
