/*
 * Gives typed access to the views of the activity_select_turn_in_class layout: eighteen public
 * final view references, plus static factories that either inflate that layout or wrap a view
 * already inflated from it. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, called with the layout id. The concrete subclass fills the fields through
 * the protected constructor, so each field is set once and never reassigned.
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
import com.syvatro.live.control.me.changecourse.widget.ClassCardView;

/**
 * Abstract so that callers can hold this type while the subclass maps view ids to views; callers
 * reach the widgets through the public final fields below.
 */
@SuppressWarnings("unused")
public abstract class ActivitySelectTurnInClassBinding extends ViewDataBinding {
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
  public final RecyclerView mRvMiniClass;

  @NonNull
  public final ChangeCourseTitleBarView mTitleBarView;

  @NonNull
  public final ClassCardView mTurnOutClassCardView;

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
   * Parameters follow field-name order, not the order of the views in the layout, so the subclass
   * must pass each view in exactly this sequence. Swapping two views of the same type, such as two
   * TextViews, would still compile but would point a field at the wrong widget. _localFieldCount
   * is the number of observable fields the base class tracks.
   */
  protected ActivitySelectTurnInClassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout mAppBarLayout, ConstraintLayout mClTipView,
      CommonTipsView2 mCommonTipsView, LinearLayout mFilterView, ImageView mIvCloseTip,
      ImageView mIvFilter, ImageView mIvTip, ConstraintLayout mListTitleView,
      RecyclerView mRvMiniClass, ChangeCourseTitleBarView mTitleBarView,
      ClassCardView mTurnOutClassCardView, TextView mTvFilter, TextView mTvProgress,
      TextView mTvTurnCountKey, TextView mTvTurnCountUnit, TextView mTvTurnCountValue,
      TextView mTvTurnInTitle, TextView mTvTurnOutTitle) {
    // The base constructor receives the component and root view before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.mAppBarLayout = mAppBarLayout;
    this.mClTipView = mClTipView;
    this.mCommonTipsView = mCommonTipsView;
    this.mFilterView = mFilterView;
    this.mIvCloseTip = mIvCloseTip;
    this.mIvFilter = mIvFilter;
    this.mIvTip = mIvTip;
    this.mListTitleView = mListTitleView;
    this.mRvMiniClass = mRvMiniClass;
    this.mTitleBarView = mTitleBarView;
    this.mTurnOutClassCardView = mTurnOutClassCardView;
    this.mTvFilter = mTvFilter;
    this.mTvProgress = mTvProgress;
    this.mTvTurnCountKey = mTvTurnCountKey;
    this.mTvTurnCountUnit = mTvTurnCountUnit;
    this.mTvTurnCountValue = mTvTurnCountValue;
    this.mTvTurnInTitle = mTvTurnInTitle;
    this.mTvTurnOutTitle = mTvTurnOutTitle;
  }

  /**
   * Passes DataBindingUtil's process-wide default component, which is null unless one was
   * registered, on to the four-argument overload.
   */
  @NonNull
  public static ActivitySelectTurnInClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated root is added to root. root may be null, in which case
   * the layout's own layout parameters are not resolved against a parent.
   */
  @Deprecated
  @NonNull
  public static ActivitySelectTurnInClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectTurnInClassBinding>inflateInternal(inflater, R.layout.activity_select_turn_in_class, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to the screen itself.
   */
  @NonNull
  public static ActivitySelectTurnInClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectTurnInClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectTurnInClassBinding>inflateInternal(inflater, R.layout.activity_select_turn_in_class, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of building a new tree; the
   * result is cast to this type.
   */
  public static ActivitySelectTurnInClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectTurnInClassBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySelectTurnInClassBinding)bind(component, view, R.layout.activity_select_turn_in_class);
  }
}
