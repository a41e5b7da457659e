/*
 * Gives typed access to the views of the course class card layout and offers static factories that
 * inflate R.layout.course_class_card_view_layout or wrap an existing view from it. Callers get 28
 * final view references, including card, address, countdown, status, teacher, progress and mask
 * views. They drive these directly, because the binding itself evaluates no data. The short
 * inflate and bind overloads add DataBindingUtil's default component and forward to the deprecated
 * overloads, which call inflateInternal or bind with the layout id. The subclass supplies the
 * views through the protected constructor.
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

public abstract class CourseClassCardViewLayoutBinding extends ViewDataBinding {
  /**
   * Every field is final and assigned once in the constructor, so each one stays tied to the view
   * found at inflation. Replacing that view in the hierarchy later does not update the field.
   */
  @NonNull
  public final ConstraintLayout mClAddress;

  @NonNull
  public final ConstraintLayout mClCardView;

  @NonNull
  public final ConstraintLayout mClCenterView;

  @NonNull
  public final ImageView mIvAddress;

  @NonNull
  public final ImageView mIvDetail;

  @NonNull
  public final ImageView mIvStatus;

  @NonNull
  public final ImageView mIvStatus2;

  /**
   * Held as RoundedImageView rather than ImageView, so callers reach that widget's own API without
   * casting.
   */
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

  /**
   * Typed as plain View, so only the base View API is available through this field.
   */
  @NonNull
  public final View mMaskView;

  /**
   * Declared with the TagTextView type from the course-change widget package. The subclass casts
   * the mapped view to TagTextView, so a layout that puts another class at that id fails with
   * ClassCastException during construction.
   */
  @NonNull
  public final TagTextView mSubjectNameAndCurriculumNameView;

  @NonNull
  public final TextView mTvAddress;

  @NonNull
  public final TextView mTvDetail;

  @NonNull
  public final TextView mTvNextTime;

  @NonNull
  public final TextView mTvProgress;

  @NonNull
  public final TextView mTvStatus;

  @NonNull
  public final TextView mTvStatus2;

  @NonNull
  public final TextView mTvTeacherName;

  @NonNull
  public final TextView mTvTeacherType;

  /**
   * Declared as SuperTextView from the imported library, like tvRemainingCount, so callers use
   * that class's API without a cast.
   */
  @NonNull
  public final SuperTextView mTvTurnIn;

  @NonNull
  public final View mViewLine;

  /**
   * The countdown fields use a tv prefix instead of mTv. This places them after the m-prefixed
   * fields in the name-sorted constructor parameters.
   */
  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvCountDownKey;

  @NonNull
  public final TextView tvCountDownKey2;

  @NonNull
  public final SuperTextView tvRemainingCount;

  /**
   * Parameters follow the field declaration order, which is sorted by name. A subclass passing
   * views positionally must match this order exactly, or views land in the wrong fields or the
   * casts fail.
   */
  protected CourseClassCardViewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout mClAddress, ConstraintLayout mClCardView,
      ConstraintLayout mClCenterView, ImageView mIvAddress, ImageView mIvDetail, ImageView mIvStatus,
      ImageView mIvStatus2, RoundedImageView mIvTeacherAvatar, LinearLayout mLlAddress,
      LinearLayout mLlCountdownView, LinearLayout mLlGuidance, LinearLayout mLlNavigation,
      View mMaskView, TagTextView mSubjectNameAndCurriculumNameView, TextView mTvAddress,
      TextView mTvDetail, TextView mTvNextTime, TextView mTvProgress, TextView mTvStatus,
      TextView mTvStatus2, TextView mTvTeacherName, TextView mTvTeacherType,
      SuperTextView mTvTurnIn, View mViewLine, TextView tvCountDown, TextView tvCountDownKey,
      TextView tvCountDownKey2, SuperTextView tvRemainingCount) {
    // The parent records the root and the observable field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.mClAddress = mClAddress;
    this.mClCardView = mClCardView;
    this.mClCenterView = mClCenterView;
    this.mIvAddress = mIvAddress;
    this.mIvDetail = mIvDetail;
    this.mIvStatus = mIvStatus;
    this.mIvStatus2 = mIvStatus2;
    this.mIvTeacherAvatar = mIvTeacherAvatar;
    this.mLlAddress = mLlAddress;
    this.mLlCountdownView = mLlCountdownView;
    this.mLlGuidance = mLlGuidance;
    this.mLlNavigation = mLlNavigation;
    this.mMaskView = mMaskView;
    this.mSubjectNameAndCurriculumNameView = mSubjectNameAndCurriculumNameView;
    this.mTvAddress = mTvAddress;
    this.mTvDetail = mTvDetail;
    this.mTvNextTime = mTvNextTime;
    this.mTvProgress = mTvProgress;
    this.mTvStatus = mTvStatus;
    this.mTvStatus2 = mTvStatus2;
    this.mTvTeacherName = mTvTeacherName;
    this.mTvTeacherType = mTvTeacherType;
    this.mTvTurnIn = mTvTurnIn;
    this.mViewLine = mViewLine;
    this.tvCountDown = tvCountDown;
    this.tvCountDownKey = tvCountDownKey;
    this.tvCountDownKey2 = tvCountDownKey2;
    this.tvRemainingCount = tvRemainingCount;
  }

  @NonNull
  public static CourseClassCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true adds the card root to parent. A null parent means the root gets
    // no layout params from a container.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CourseClassCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, for callers that add the card to a container themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CourseClassCardViewLayoutBinding bind(@NonNull View view) {
    // Wraps a card view that was already inflated from this layout rather than inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseClassCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Both inflateInternal calls name the same layout id, so every inflate path produces this card
    // layout.
    return ViewDataBinding.<CourseClassCardViewLayoutBinding>inflateInternal(inflater, R.layout.course_class_card_view_layout, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static CourseClassCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CourseClassCardViewLayoutBinding>inflateInternal(inflater, R.layout.course_class_card_view_layout, null, false, component);
  }

  @Deprecated
  public static CourseClassCardViewLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from course_class_card_view_layout, since the
    // layout id selects the binding class.
    return (CourseClassCardViewLayoutBinding)bind(component, view, R.layout.course_class_card_view_layout);
  }
}
