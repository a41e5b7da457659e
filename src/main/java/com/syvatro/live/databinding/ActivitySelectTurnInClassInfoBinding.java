/*
 * Gives typed access to the views of the activity_select_turn_in_class_info layout: seventeen
 * public final view references, plus static factories that inflate that layout or attach to a view
 * already inflated from it. Each factory resolves through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, using the layout id. The concrete subclass hands every view to the
 * protected constructor, which assigns each final field exactly once.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;
import com.syvatro.live.control.me.changecourse.widget.ChangeCourseTitleBarView;
import com.syvatro.live.control.me.changecourse.widget.ClassCardView;

/**
 * Callers declare this abstract type, while the subclass decides which view in the inflated tree
 * fills each field.
 */
@SuppressWarnings("unused")
public abstract class ActivitySelectTurnInClassInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mClBottomBtnView;

  @NonNull
  public final ConstraintLayout mClTipView;

  @NonNull
  public final ConstraintLayout mClTurnOutView;

  @NonNull
  public final ImageView mIvCloseTip;

  @NonNull
  public final ImageView mIvTip;

  @NonNull
  public final ConstraintLayout mListTitleView;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final RecyclerView mRvLectureSchedule;

  @NonNull
  public final SuperTextView mStvConfirm;

  @NonNull
  public final ChangeCourseTitleBarView mTitleBarView;

  @NonNull
  public final ClassCardView mTurnInClassCardView;

  @NonNull
  public final TextView mTvProgress;

  @NonNull
  public final TextView mTvTip1;

  @NonNull
  public final TextView mTvTip2;

  @NonNull
  public final TextView mTvTurnInTip;

  @NonNull
  public final TextView mTvTurnInTitle;

  @NonNull
  public final TextView mTvTurnOutTitle;

  /**
   * Parameters are in field-name order, not layout order, and the subclass must match it exactly.
   * Four ConstraintLayout and six TextView parameters share types, so passing them in the wrong
   * order would compile yet bind the wrong widget. _localFieldCount tells the base class how many
   * observable fields to track.
   */
  protected ActivitySelectTurnInClassInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout mClBottomBtnView, ConstraintLayout mClTipView,
      ConstraintLayout mClTurnOutView, ImageView mIvCloseTip, ImageView mIvTip,
      ConstraintLayout mListTitleView, NestedScrollView mNestedScrollView,
      RecyclerView mRvLectureSchedule, SuperTextView mStvConfirm,
      ChangeCourseTitleBarView mTitleBarView, ClassCardView mTurnInClassCardView, TextView mTvProgress,
      TextView mTvTip1, TextView mTvTip2, TextView mTvTurnInTip, TextView mTvTurnInTitle,
      TextView mTvTurnOutTitle) {
    // The base class gets the component and root view first; only then are the fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.mClBottomBtnView = mClBottomBtnView;
    this.mClTipView = mClTipView;
    this.mClTurnOutView = mClTurnOutView;
    this.mIvCloseTip = mIvCloseTip;
    this.mIvTip = mIvTip;
    this.mListTitleView = mListTitleView;
    this.mNestedScrollView = mNestedScrollView;
    this.mRvLectureSchedule = mRvLectureSchedule;
    this.mStvConfirm = mStvConfirm;
    this.mTitleBarView = mTitleBarView;
    this.mTurnInClassCardView = mTurnInClassCardView;
    this.mTvProgress = mTvProgress;
    this.mTvTip1 = mTvTip1;
    this.mTvTip2 = mTvTip2;
    this.mTvTurnInTip = mTvTurnInTip;
    this.mTvTurnInTitle = mTvTurnInTitle;
    this.mTvTurnOutTitle = mTvTurnOutTitle;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was registered, and
   * forwards to the overload that takes a component.
   */
  @NonNull
  public static ActivitySelectTurnInClassInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null. When attachToRoot is true the new tree is added to root; otherwise root only
   * supplies layout parameters for the inflated root.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectTurnInClassInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectTurnInClassInfoBinding>inflateInternal(inflater, R.layout.activity_select_turn_in_class_info, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false for attaching, so the returned root is detached and the caller
   * must place it.
   */
  @NonNull
  public static ActivitySelectTurnInClassInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflation with an explicit component; the parent is null and the tree is never attached
   * here.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectTurnInClassInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectTurnInClassInfoBinding>inflateInternal(inflater, R.layout.activity_select_turn_in_class_info, null, false, component);
  }

  /**
   * Binds to an existing view tree from this layout rather than inflating a new one.
   */
  public static ActivitySelectTurnInClassInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectTurnInClassInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is cast to this type, so the view must come from
    // activity_select_turn_in_class_info.
    return (ActivitySelectTurnInClassInfoBinding)bind(component, view, R.layout.activity_select_turn_in_class_info);
  }
}
