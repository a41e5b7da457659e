/*
 * Declares the abstract view holder for the course change confirmation layout. It exposes three
 * ConstraintLayouts, a SuperTextView, a title bar view, two TurnOutLectureCardViews and eight
 * TextViews as public final fields. A subclass resolves the views from an inflated tree and passes
 * them to the protected constructor, which only stores them. The inflate overloads create a new
 * tree from R.layout.activity_chang_course_confirm, and bind wraps one that already exists. Each
 * shorter overload fills in the default binding component and forwards to a longer one.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;
import com.syvatro.live.control.me.changecourse.widget.ChangeCourseTitleBarView;
import com.syvatro.live.control.me.changecourse.widget.TurnOutLectureCardView;

public abstract class ActivityChangCourseConfirmBinding extends ViewDataBinding {
  /**
   * Each field is final and assigned once in the constructor, so it stays tied to a single view
   * for the binding's life.
   */
  @NonNull
  public final ConstraintLayout mClTurnInView;

  @NonNull
  public final ConstraintLayout mClTurnOutView;

  @NonNull
  public final ConstraintLayout mListTitleView;

  @NonNull
  public final SuperTextView mStvConfirm;

  @NonNull
  public final ChangeCourseTitleBarView mTitleBarView;

  /**
   * mTurnInCardView and mTurnOutCardView share the TurnOutLectureCardView type.
   */
  @NonNull
  public final TurnOutLectureCardView mTurnInCardView;

  @NonNull
  public final TurnOutLectureCardView mTurnOutCardView;

  @NonNull
  public final TextView mTvProgress;

  /**
   * mTvTurnCount and the four mTvTurnCountKey fields are five separate TextViews; which one is
   * which depends only on constructor argument order.
   */
  @NonNull
  public final TextView mTvTurnCount;

  @NonNull
  public final TextView mTvTurnCountKey;

  @NonNull
  public final TextView mTvTurnCountKey2;

  @NonNull
  public final TextView mTvTurnCountKey3;

  @NonNull
  public final TextView mTvTurnCountKey4;

  @NonNull
  public final TextView mTvTurnInTitle;

  @NonNull
  public final TextView mTvTurnOutTitle;

  /**
   * Eight TextView parameters sit next to each other, and the two card views share a type.
   * Swapping any same-typed arguments compiles without error but binds fields to the wrong views.
   */
  protected ActivityChangCourseConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout mClTurnInView, ConstraintLayout mClTurnOutView,
      ConstraintLayout mListTitleView, SuperTextView mStvConfirm,
      ChangeCourseTitleBarView mTitleBarView, TurnOutLectureCardView mTurnInCardView,
      TurnOutLectureCardView mTurnOutCardView, TextView mTvProgress, TextView mTvTurnCount,
      TextView mTvTurnCountKey, TextView mTvTurnCountKey2, TextView mTvTurnCountKey3,
      TextView mTvTurnCountKey4, TextView mTvTurnInTitle, TextView mTvTurnOutTitle) {
    // The base class receives the root and the observable field count before the view fields are
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.mClTurnInView = mClTurnInView;
    this.mClTurnOutView = mClTurnOutView;
    this.mListTitleView = mListTitleView;
    this.mStvConfirm = mStvConfirm;
    this.mTitleBarView = mTitleBarView;
    this.mTurnInCardView = mTurnInCardView;
    this.mTurnOutCardView = mTurnOutCardView;
    this.mTvProgress = mTvProgress;
    this.mTvTurnCount = mTvTurnCount;
    this.mTvTurnCountKey = mTvTurnCountKey;
    this.mTvTurnCountKey2 = mTvTurnCountKey2;
    this.mTvTurnCountKey3 = mTvTurnCountKey3;
    this.mTvTurnCountKey4 = mTvTurnCountKey4;
    this.mTvTurnInTitle = mTvTurnInTitle;
    this.mTvTurnOutTitle = mTvTurnOutTitle;
  }

  @NonNull
  public static ActivityChangCourseConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment through the two-argument overload, using the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangCourseConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangCourseConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. The layout id selects activity_chang_course_confirm, and the
    // result has this binding type.
    return ViewDataBinding.<ActivityChangCourseConfirmBinding>inflateInternal(inflater, R.layout.activity_chang_course_confirm, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChangCourseConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityChangCourseConfirmBinding>inflateInternal(inflater, R.layout.activity_chang_course_confirm, null, false, component);
  }

  public static ActivityChangCourseConfirmBinding bind(@NonNull View view) {
    // Wraps an already inflated view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangCourseConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base bind returning the binding registered for this layout id.
    return (ActivityChangCourseConfirmBinding)bind(component, view, R.layout.activity_chang_course_confirm);
  }
}
