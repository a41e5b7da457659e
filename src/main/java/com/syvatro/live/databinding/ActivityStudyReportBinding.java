/*
 * Holds typed, final references to the views of the activity_study_report layout and offers static
 * factories that produce them. The inflate overloads inflate that layout, and the bind overloads
 * attach to a view already inflated from it. Each short overload passes DataBindingUtil's default
 * component to its deprecated counterpart. That counterpart calls the ViewDataBinding base with
 * the layout id and casts the result. The concrete subclass locates the views and hands them to
 * the constructor, after which callers read the public fields directly.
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

import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.widget.RingProgressView;

/**
 * Abstract so that the subclass supplies the view lookup and the ViewDataBinding hooks (dirty
 * state, executeBindings, setVariable). Every field here is final and set once in the constructor,
 * so the set of views cannot change after construction.
 */
public abstract class ActivityStudyReportBinding extends ViewDataBinding {
  /**
   * Annotated as never null. Fields are declared in alphabetical order of their names, which is
   * also the constructor's parameter order.
   */
  @NonNull
  public final ConstraintLayout mClTextReadLayout;

  @NonNull
  public final ConstraintLayout mClWordReadLayout;

  @NonNull
  public final ImageView mIvAvatar;

  @NonNull
  public final ImageView mIvCompleteNum;

  @NonNull
  public final ImageView mIvCompleteNumTest;

  @NonNull
  public final ImageView mIvCorrect;

  @NonNull
  public final ImageView mIvCorrectTest;

  @NonNull
  public final ImageView mIvError;

  @NonNull
  public final ImageView mIvErrorTest;

  @NonNull
  public final ImageView mIvTitle;

  @NonNull
  public final ImageView mIvTitleTextRead;

  @NonNull
  public final ImageView mIvTopBg;

  @NonNull
  public final ImageView mIvUser;

  @NonNull
  public final LinearLayout mLlBack;

  @NonNull
  public final LinearLayout mLlShare;

  /**
   * Typed as a plain View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final TextView mTvClassName;

  @NonNull
  public final TextView mTvCompleteWordStudyCount;

  @NonNull
  public final TextView mTvCompleteWordTestCount;

  @NonNull
  public final TextView mTvCorrectWordStudyCount;

  @NonNull
  public final TextView mTvCorrectWordTestCount;

  @NonNull
  public final TextView mTvCourseNum;

  @NonNull
  public final TextView mTvErrorWordStudyCount;

  @NonNull
  public final TextView mTvErrorWordTestCount;

  @NonNull
  public final TextView mTvReportTitle;

  @NonNull
  public final TextView mTvTextReadContentCount;

  @NonNull
  public final TextView mTvTextReadContentCountUnit;

  @NonNull
  public final TextView mTvTextReadContentTitle;

  @NonNull
  public final TextView mTvTitle;

  @NonNull
  public final TextView mTvTitleTextRead;

  @NonNull
  public final TextView mTvUserName;

  @NonNull
  public final TextView mTvWordReadCount;

  @NonNull
  public final TextView mTvWordReadTitle;

  @NonNull
  public final TextView mTvWordReadUnit;

  @NonNull
  public final TextView mTvWordStudyTitle;

  @NonNull
  public final TextView mTvWordTestTitle;

  @NonNull
  public final ConstraintLayout mViewReview;

  @NonNull
  public final ConstraintLayout mViewTest;

  /**
   * This and mWordTestProgressView are the only fields whose type comes from the app's own widget
   * package rather than the Android or AndroidX libraries.
   */
  @NonNull
  public final RingProgressView mWordStudyProgressView;

  @NonNull
  public final RingProgressView mWordTestProgressView;

  /**
   * Parameters arrive in the same alphabetical order as the fields. Several share a type, for
   * example the thirteen ImageViews, so swapping two same-typed arguments would still compile but
   * would put the wrong widget in a field; callers must match this order exactly.
   */
  public ActivityStudyReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mClTextReadLayout, ConstraintLayout mClWordReadLayout, ImageView mIvAvatar,
      ImageView mIvCompleteNum, ImageView mIvCompleteNumTest, ImageView mIvCorrect,
      ImageView mIvCorrectTest, ImageView mIvError, ImageView mIvErrorTest, ImageView mIvTitle,
      ImageView mIvTitleTextRead, ImageView mIvTopBg, ImageView mIvUser, LinearLayout mLlBack,
      LinearLayout mLlShare, View mStatusBarView, TextView mTvClassName,
      TextView mTvCompleteWordStudyCount, TextView mTvCompleteWordTestCount,
      TextView mTvCorrectWordStudyCount, TextView mTvCorrectWordTestCount, TextView mTvCourseNum,
      TextView mTvErrorWordStudyCount, TextView mTvErrorWordTestCount, TextView mTvReportTitle,
      TextView mTvTextReadContentCount, TextView mTvTextReadContentCountUnit,
      TextView mTvTextReadContentTitle, TextView mTvTitle, TextView mTvTitleTextRead,
      TextView mTvUserName, TextView mTvWordReadCount, TextView mTvWordReadTitle,
      TextView mTvWordReadUnit, TextView mTvWordStudyTitle, TextView mTvWordTestTitle,
      ConstraintLayout mViewReview, ConstraintLayout mViewTest,
      RingProgressView mWordStudyProgressView, RingProgressView mWordTestProgressView) {
    // The base must be initialised before the fields; it receives the binding component, the root
    // view and the number of observable fields it should track.
    super(_bindingComponent, _root, _localFieldCount);
    this.mClTextReadLayout = mClTextReadLayout;
    this.mClWordReadLayout = mClWordReadLayout;
    this.mIvAvatar = mIvAvatar;
    this.mIvCompleteNum = mIvCompleteNum;
    this.mIvCompleteNumTest = mIvCompleteNumTest;
    this.mIvCorrect = mIvCorrect;
    this.mIvCorrectTest = mIvCorrectTest;
    this.mIvError = mIvError;
    this.mIvErrorTest = mIvErrorTest;
    this.mIvTitle = mIvTitle;
    this.mIvTitleTextRead = mIvTitleTextRead;
    this.mIvTopBg = mIvTopBg;
    this.mIvUser = mIvUser;
    this.mLlBack = mLlBack;
    this.mLlShare = mLlShare;
    this.mStatusBarView = mStatusBarView;
    this.mTvClassName = mTvClassName;
    this.mTvCompleteWordStudyCount = mTvCompleteWordStudyCount;
    this.mTvCompleteWordTestCount = mTvCompleteWordTestCount;
    this.mTvCorrectWordStudyCount = mTvCorrectWordStudyCount;
    this.mTvCorrectWordTestCount = mTvCorrectWordTestCount;
    this.mTvCourseNum = mTvCourseNum;
    this.mTvErrorWordStudyCount = mTvErrorWordStudyCount;
    this.mTvErrorWordTestCount = mTvErrorWordTestCount;
    this.mTvReportTitle = mTvReportTitle;
    this.mTvTextReadContentCount = mTvTextReadContentCount;
    this.mTvTextReadContentCountUnit = mTvTextReadContentCountUnit;
    this.mTvTextReadContentTitle = mTvTextReadContentTitle;
    this.mTvTitle = mTvTitle;
    this.mTvTitleTextRead = mTvTitleTextRead;
    this.mTvUserName = mTvUserName;
    this.mTvWordReadCount = mTvWordReadCount;
    this.mTvWordReadTitle = mTvWordReadTitle;
    this.mTvWordReadUnit = mTvWordReadUnit;
    this.mTvWordStudyTitle = mTvWordStudyTitle;
    this.mTvWordTestTitle = mTvWordTestTitle;
    this.mViewReview = mViewReview;
    this.mViewTest = mViewTest;
    this.mWordStudyProgressView = mWordStudyProgressView;
    this.mWordTestProgressView = mWordTestProgressView;
  }

  /**
   * Uses DataBindingUtil's default component, which stays null unless the app has set one.
   */
  public static ActivityStudyReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates activity_study_report and adds it to root only when attachToRoot is true; otherwise
   * root only supplies layout parameters for the new view.
   */
  @NonNull
  public static ActivityStudyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from activity_study_report. The base looks up or creates the binding
   * for that layout id, and the result is cast to this type.
   */
  @Deprecated
  public static ActivityStudyReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStudyReportBinding)bind(component, view, R.layout.activity_study_report);
  }

  /**
   * Hands the layout id to the base's inflateInternal, which inflates the layout and builds the
   * binding for it; the result is cast to this type.
   */
  @Deprecated
  @NonNull
  public static ActivityStudyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityStudyReportBinding)inflateInternal(inflater, R.layout.activity_study_report, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is unattached and any layout parameters that
   * need a parent are not applied.
   */
  @NonNull
  public static ActivityStudyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, matching the one-argument inflate but with an
   * explicit component.
   */
  @Deprecated
  @NonNull
  public static ActivityStudyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityStudyReportBinding)inflateInternal(inflater, R.layout.activity_study_report, null, false, component);
  }
}
