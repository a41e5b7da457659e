/*
 * Holds typed references to each view with an id in the study report share dialog layout, so
 * callers use fields instead of findViewById. Instances come only from the static bind and inflate
 * methods. These pass dialog_study_report_share to the data binding base class, which creates the
 * layout's concrete subclass and calls this constructor with the views it found. The overloads
 * without a component argument fall through to the ones that take DataBindingUtil's default
 * component.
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
 * Declared abstract: it leaves executeBindings and the other ViewDataBinding hooks to a subclass
 * and exposes only the view fields and factory methods.
 */
public abstract class DialogStudyReportShareBinding extends ViewDataBinding {
  /**
   * The constructor takes its view parameters in the same order as these fields. A subclass
   * passing views by position depends on that order, so adding a field means changing both
   * together.
   */
  @NonNull
  public final ConstraintLayout mClPosterView;

  @NonNull
  public final ConstraintLayout mClTextReadLayout;

  @NonNull
  public final ConstraintLayout mClWordReadLayout;

  @NonNull
  public final ImageView mIvAvatar;

  @NonNull
  public final ImageView mIvCompleteNum;

  /**
   * Each icon in the first group has a same-named counterpart ending in Test, giving two parallel
   * sets of views.
   */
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
  public final ImageView mIvLogo;

  @NonNull
  public final ImageView mIvTitle;

  @NonNull
  public final ImageView mIvTitleTextRead;

  @NonNull
  public final ImageView mIvTopBg;

  @NonNull
  public final ImageView mIvUser;

  @NonNull
  public final LinearLayout mLlSharePyq;

  @NonNull
  public final LinearLayout mLlShareWx;

  @NonNull
  public final TextView mTvCancel;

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
   * Both rings use the app's own RingProgressView, so progress is set through that class's API
   * rather than a standard ProgressBar.
   */
  @NonNull
  public final RingProgressView mWordStudyProgressView;

  @NonNull
  public final RingProgressView mWordTestProgressView;

  /**
   * Only assigns the views it is given; any casting of found views happens in the caller before
   * this call. _localFieldCount goes to ViewDataBinding, which sizes its list of observed fields
   * from it.
   */
  public DialogStudyReportShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mClPosterView, ConstraintLayout mClTextReadLayout,
      ConstraintLayout mClWordReadLayout, ImageView mIvAvatar, ImageView mIvCompleteNum,
      ImageView mIvCompleteNumTest, ImageView mIvCorrect, ImageView mIvCorrectTest,
      ImageView mIvError, ImageView mIvErrorTest, ImageView mIvLogo, ImageView mIvTitle,
      ImageView mIvTitleTextRead, ImageView mIvTopBg, ImageView mIvUser, LinearLayout mLlSharePyq,
      LinearLayout mLlShareWx, TextView mTvCancel, TextView mTvClassName,
      TextView mTvCompleteWordStudyCount, TextView mTvCompleteWordTestCount,
      TextView mTvCorrectWordStudyCount, TextView mTvCorrectWordTestCount, TextView mTvCourseNum,
      TextView mTvErrorWordStudyCount, TextView mTvErrorWordTestCount, TextView mTvReportTitle,
      TextView mTvTextReadContentCount, TextView mTvTextReadContentCountUnit,
      TextView mTvTextReadContentTitle, TextView mTvTitle, TextView mTvTitleTextRead,
      TextView mTvUserName, TextView mTvWordReadCount, TextView mTvWordReadTitle,
      TextView mTvWordReadUnit, TextView mTvWordStudyTitle, TextView mTvWordTestTitle,
      ConstraintLayout mViewReview, ConstraintLayout mViewTest,
      RingProgressView mWordStudyProgressView, RingProgressView mWordTestProgressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mClPosterView = mClPosterView;
    this.mClTextReadLayout = mClTextReadLayout;
    this.mClWordReadLayout = mClWordReadLayout;
    this.mIvAvatar = mIvAvatar;
    this.mIvCompleteNum = mIvCompleteNum;
    this.mIvCompleteNumTest = mIvCompleteNumTest;
    this.mIvCorrect = mIvCorrect;
    this.mIvCorrectTest = mIvCorrectTest;
    this.mIvError = mIvError;
    this.mIvErrorTest = mIvErrorTest;
    this.mIvLogo = mIvLogo;
    this.mIvTitle = mIvTitle;
    this.mIvTitleTextRead = mIvTitleTextRead;
    this.mIvTopBg = mIvTopBg;
    this.mIvUser = mIvUser;
    this.mLlSharePyq = mLlSharePyq;
    this.mLlShareWx = mLlShareWx;
    this.mTvCancel = mTvCancel;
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
   * Wraps an already inflated view using DataBindingUtil's default component, which stays null
   * unless one was set through setDefaultComponent.
   */
  public static DialogStudyReportShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Resolves the binding through ViewDataBinding.bind with this layout's id. The cast assumes the
   * view's root was inflated from this layout.
   */
  @Deprecated
  public static DialogStudyReportShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogStudyReportShareBinding)bind(component, view, R.layout.dialog_study_report_share);
  }

  /**
   * Inflates with a null root and attachToRoot false. The returned root is detached, and the XML
   * root's layout params are not applied.
   */
  @NonNull
  public static DialogStudyReportShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the new view is added to root. With false, root still supplies the
   * layout params for the inflated root. A null root behaves like the one-argument inflate.
   */
  @NonNull
  public static DialogStudyReportShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStudyReportShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal goes through DataBindingUtil.inflate, which creates the binding subclass
    // registered for this layout id.
    return (DialogStudyReportShareBinding)inflateInternal(inflater, R.layout.dialog_study_report_share, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null root and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static DialogStudyReportShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogStudyReportShareBinding)inflateInternal(inflater, R.layout.dialog_study_report_share, null, false, component);
  }
}
