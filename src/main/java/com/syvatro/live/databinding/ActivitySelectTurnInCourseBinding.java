/*
 * Holds typed references to the views of the activity_select_turn_in_course layout, so callers
 * reach each view through a final field instead of looking it up by id. The static inflate
 * overloads build a new view tree from that layout, and the bind overloads wrap a view tree that
 * already exists. The overloads that take no component fill in DataBindingUtil's default component
 * and delegate to the component-taking forms. Those forms pass the layout resource to
 * ViewDataBinding, which creates the concrete subclass that fills every field once in the
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.synolor.common.widget.tipslayout.CommonTipsView2;
import com.syvatro.live.R;
import com.syvatro.live.control.me.changecourse.widget.ChangeCourseTitleBarView;
import com.syvatro.live.control.me.changecourse.widget.TurnOutLectureCardView;

public abstract class ActivitySelectTurnInCourseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout mAppBarLayout;

  @NonNull
  public final ConstraintLayout mClTipView;

  @NonNull
  public final CommonTipsView2 mCommonTipsView;

  @NonNull
  public final LinearLayout mFilterView;

  @NonNull
  public final ImageView mIvCloseTip;

  @NonNull
  public final ImageView mIvFilter;

  @NonNull
  public final ImageView mIvTip;

  @NonNull
  public final ConstraintLayout mListTitleView;

  @NonNull
  public final RecyclerView mRvLecture;

  @NonNull
  public final ChangeCourseTitleBarView mTitleBarView;

  @NonNull
  public final TurnOutLectureCardView mTurnOutLectureCardView;

  @NonNull
  public final TextView mTvFilter;

  @NonNull
  public final TextView mTvProgress;

  @NonNull
  public final TextView mTvTurnCountKey;

  @NonNull
  public final TextView mTvTurnCountUnit;

  @NonNull
  public final TextView mTvTurnCountValue;

  @NonNull
  public final TextView mTvTurnInTitle;

  @NonNull
  public final TextView mTvTurnOutTitle;

  /**
   * The subclass passes views in exactly this parameter order. Many parameters share a type (seven
   * TextViews, three ImageViews, two ConstraintLayouts), so swapping two of them still compiles
   * but wires a view to the wrong field.
   */
  protected ActivitySelectTurnInCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout mAppBarLayout, ConstraintLayout mClTipView, CommonTipsView2 mCommonTipsView,
      LinearLayout mFilterView, ImageView mIvCloseTip, ImageView mIvFilter, ImageView mIvTip,
      ConstraintLayout mListTitleView, RecyclerView mRvLecture, ChangeCourseTitleBarView mTitleBarView,
      TurnOutLectureCardView mTurnOutLectureCardView, TextView mTvFilter, TextView mTvProgress,
      TextView mTvTurnCountKey, TextView mTvTurnCountUnit, TextView mTvTurnCountValue,
      TextView mTvTurnInTitle, TextView mTvTurnOutTitle) {
    // The superclass keeps the binding component, the root view and the count of observed local
    // fields; the subclass passes zero for that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.mAppBarLayout = mAppBarLayout;
    this.mClTipView = mClTipView;
    this.mCommonTipsView = mCommonTipsView;
    this.mFilterView = mFilterView;
    this.mIvCloseTip = mIvCloseTip;
    this.mIvFilter = mIvFilter;
    this.mIvTip = mIvTip;
    this.mListTitleView = mListTitleView;
    this.mRvLecture = mRvLecture;
    this.mTitleBarView = mTitleBarView;
    this.mTurnOutLectureCardView = mTurnOutLectureCardView;
    this.mTvFilter = mTvFilter;
    this.mTvProgress = mTvProgress;
    this.mTvTurnCountKey = mTvTurnCountKey;
    this.mTvTurnCountUnit = mTvTurnCountUnit;
    this.mTvTurnCountValue = mTvTurnCountValue;
    this.mTvTurnInTitle = mTvTurnInTitle;
    this.mTvTurnOutTitle = mTvTurnOutTitle;
  }

  /**
   * Uses the default component. The returned root has no parent, so the caller must attach it, for
   * example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivitySelectTurnInCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A parent, when given, is handed to the inflater for the root's layout parameters; the root is
   * added to it only when attachToParent is true.
   */
  @NonNull
  public static ActivitySelectTurnInCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectTurnInCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_select_turn_in_course and returns the binding
    // created for that layout, typed through the explicit type argument.
    return ViewDataBinding.<ActivitySelectTurnInCourseBinding>inflateInternal(inflater, R.layout.activity_select_turn_in_course, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySelectTurnInCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, the same outcome as the three-argument form
    // called with null and false.
    return ViewDataBinding.<ActivitySelectTurnInCourseBinding>inflateInternal(inflater, R.layout.activity_select_turn_in_course, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from this layout, because the layout id below
   * decides which binding is built for it.
   */
  public static ActivitySelectTurnInCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectTurnInCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the inherited bind returns a general ViewDataBinding; the layout
    // id selects the binding class to create.
    return (ActivitySelectTurnInCourseBinding)bind(component, view, R.layout.activity_select_turn_in_course);
  }
}
