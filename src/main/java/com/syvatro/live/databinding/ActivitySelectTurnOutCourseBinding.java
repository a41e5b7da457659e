/*
 * Holds typed references to the views of the activity_select_turn_out_course layout, so callers
 * reach each view through a final field. The static inflate overloads build a new view tree from
 * that layout, and the bind overloads wrap one that already exists. The overloads without a
 * component use DataBindingUtil's default component and delegate to the component-taking forms,
 * which hand the layout resource to ViewDataBinding. The concrete subclass fills the fields once,
 * in the constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.synolor.common.widget.tipslayout.CommonTipsView2;
import com.syvatro.live.R;
import com.syvatro.live.control.me.changecourse.widget.ChangeCourseTitleBarView;
import com.syvatro.live.control.me.changecourse.widget.ClassCardView;

public abstract class ActivitySelectTurnOutCourseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout mAppBarLayout;

  @NonNull
  public final ClassCardView mClassCardView;

  @NonNull
  public final CommonTipsView2 mCommonTipsView;

  @NonNull
  public final ConstraintLayout mListTitleView;

  @NonNull
  public final RecyclerView mRvLecture;

  @NonNull
  public final ChangeCourseTitleBarView mTitleBarView;

  @NonNull
  public final TextView mTvProgress;

  @NonNull
  public final TextView mTvTurnCountKey;

  @NonNull
  public final TextView mTvTurnCountUnit;

  @NonNull
  public final TextView mTvTurnCountValue;

  /**
   * Arguments must arrive in this order. Four of them are TextViews, so a swap compiles but
   * attaches the wrong view to a field.
   */
  protected ActivitySelectTurnOutCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout mAppBarLayout, ClassCardView mClassCardView,
      CommonTipsView2 mCommonTipsView, ConstraintLayout mListTitleView, RecyclerView mRvLecture,
      ChangeCourseTitleBarView mTitleBarView, TextView mTvProgress, TextView mTvTurnCountKey,
      TextView mTvTurnCountUnit, TextView mTvTurnCountValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mAppBarLayout = mAppBarLayout;
    this.mClassCardView = mClassCardView;
    this.mCommonTipsView = mCommonTipsView;
    this.mListTitleView = mListTitleView;
    this.mRvLecture = mRvLecture;
    this.mTitleBarView = mTitleBarView;
    this.mTvProgress = mTvProgress;
    this.mTvTurnCountKey = mTvTurnCountKey;
    this.mTvTurnCountUnit = mTvTurnCountUnit;
    this.mTvTurnCountValue = mTvTurnCountValue;
  }

  /**
   * Inflates with the default component and no parent; the caller attaches the returned root.
   */
  @NonNull
  public static ActivitySelectTurnOutCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A parent, when given, is handed to the inflater for layout parameters; the root joins it only
   * when attachToParent is true.
   */
  @NonNull
  public static ActivitySelectTurnOutCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectTurnOutCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.activity_select_turn_out_course and returns the binding made for it, typed
    // through the explicit type argument.
    return ViewDataBinding.<ActivitySelectTurnOutCourseBinding>inflateInternal(inflater, R.layout.activity_select_turn_out_course, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySelectTurnOutCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectTurnOutCourseBinding>inflateInternal(inflater, R.layout.activity_select_turn_out_course, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from this layout.
   */
  public static ActivitySelectTurnOutCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectTurnOutCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the inherited bind returns a general ViewDataBinding; the layout
    // id picks which binding class is created.
    return (ActivitySelectTurnOutCourseBinding)bind(component, view, R.layout.activity_select_turn_out_course);
  }
}
