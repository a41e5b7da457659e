/*
 * Gives typed access to twenty-two id-bearing views of the course_item_turn_in_lecture layout.
 * Besides ConstraintLayouts, LinearLayouts, ImageViews and TextViews, these include a
 * RoundedImageView, two SuperTextViews and a TagTextView. A binding is obtained by inflating that
 * layout or by binding to a view already inflated from it. Each overload without a component
 * argument fills in DataBindingUtil's default and forwards to a deprecated overload. That overload
 * calls ViewDataBinding with R.layout.course_item_turn_in_lecture. All fields are final and set
 * only by the constructor, so callers read them directly without null checks.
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
import com.synolor.framework.widget.imageview.round.RoundedImageView;
import com.syvatro.live.R;
import com.syvatro.live.control.me.changecourse.widget.TagTextView;

public abstract class CourseItemTurnInLectureBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mClAddress;

  @NonNull
  public final ConstraintLayout mClCardView;

  @NonNull
  public final ConstraintLayout mClCenterCardView;

  @NonNull
  public final ImageView mIvAddress;

  @NonNull
  public final ImageView mIvStatus;

  @NonNull
  public final RoundedImageView mIvTeacherAvatar;

  @NonNull
  public final LinearLayout mLlAddress;

  @NonNull
  public final LinearLayout mLlCountdownView;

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
  public final TextView mTvLectureTime;

  @NonNull
  public final SuperTextView mTvRemainPeoples;

  @NonNull
  public final TextView mTvStatus;

  @NonNull
  public final TextView mTvTeacherName;

  @NonNull
  public final TextView mTvTeacherType;

  @NonNull
  public final SuperTextView mTvTurnCourse;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvCountDownKey;

  @NonNull
  public final TextView tvCountDownKey2;

  /**
   * A subclass must pass the twenty-two views in this alphabetical order. Several neighbours share
   * a type, such as the TextView run through tvCountDownKey2, so an order slip still compiles.
   */
  protected CourseItemTurnInLectureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout mClAddress, ConstraintLayout mClCardView,
      ConstraintLayout mClCenterCardView, ImageView mIvAddress, ImageView mIvStatus,
      RoundedImageView mIvTeacherAvatar, LinearLayout mLlAddress, LinearLayout mLlCountdownView,
      LinearLayout mLlGuidance, LinearLayout mLlNavigation, View mMaskView,
      TagTextView mSubjectNameAndCurriculumNameView, TextView mTvAddress, TextView mTvLectureTime,
      SuperTextView mTvRemainPeoples, TextView mTvStatus, TextView mTvTeacherName,
      TextView mTvTeacherType, SuperTextView mTvTurnCourse, TextView tvCountDown,
      TextView tvCountDownKey, TextView tvCountDownKey2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mClAddress = mClAddress;
    this.mClCardView = mClCardView;
    this.mClCenterCardView = mClCenterCardView;
    this.mIvAddress = mIvAddress;
    this.mIvStatus = mIvStatus;
    this.mIvTeacherAvatar = mIvTeacherAvatar;
    this.mLlAddress = mLlAddress;
    this.mLlCountdownView = mLlCountdownView;
    this.mLlGuidance = mLlGuidance;
    this.mLlNavigation = mLlNavigation;
    this.mMaskView = mMaskView;
    this.mSubjectNameAndCurriculumNameView = mSubjectNameAndCurriculumNameView;
    this.mTvAddress = mTvAddress;
    this.mTvLectureTime = mTvLectureTime;
    this.mTvRemainPeoples = mTvRemainPeoples;
    this.mTvStatus = mTvStatus;
    this.mTvTeacherName = mTvTeacherName;
    this.mTvTeacherType = mTvTeacherType;
    this.mTvTurnCourse = mTvTurnCourse;
    this.tvCountDown = tvCountDown;
    this.tvCountDownKey = tvCountDownKey;
    this.tvCountDownKey2 = tvCountDownKey2;
  }

  @NonNull
  public static CourseItemTurnInLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component. With attachToRoot false, root only lends
    // layout params to the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CourseItemTurnInLectureBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the deprecated two-argument overload, which inflates without a parent and
    // returns a detached view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseItemTurnInLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here fixes which layout all inflate overloads on this class produce.
    return ViewDataBinding.<CourseItemTurnInLectureBinding>inflateInternal(inflater, R.layout.course_item_turn_in_lecture, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CourseItemTurnInLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the caller to add the returned root to a
    // container.
    return ViewDataBinding.<CourseItemTurnInLectureBinding>inflateInternal(inflater, R.layout.course_item_turn_in_lecture, null, false, component);
  }

  public static CourseItemTurnInLectureBinding bind(@NonNull View view) {
    // Binds an existing view using the default component. The view is expected to have been
    // inflated from course_item_turn_in_lecture.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseItemTurnInLectureBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CourseItemTurnInLectureBinding)bind(component, view, R.layout.course_item_turn_in_lecture);
  }
}
