/*
 * Holds typed references to twenty views of the item_change_class_course_msg layout as final
 * fields, each assigned once in the constructor. The inflate overloads build the layout and return
 * the binding, and bind wraps a view hierarchy already inflated from that layout. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to their deprecated
 * counterparts, which pass the layout id to ViewDataBinding.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

/**
 * The class is abstract, and the static factories below obtain an instance from ViewDataBinding by
 * passing this layout's id.
 */
public abstract class ItemChangeClassCourseMsgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mIvExpand;

  @NonNull
  public final ImageView mIvTurnInAddress;

  @NonNull
  public final ImageView mIvTurnOutAddress;

  @NonNull
  public final LinearLayout mLlExpand;

  @NonNull
  public final SuperTextView mStvDot;

  @NonNull
  public final ConstraintLayout mTurnInView;

  /**
   * A ConstraintLayout Group sets visibility for all the views it references at once.
   */
  @NonNull
  public final Group mTurnInfoGroup;

  @NonNull
  public final ConstraintLayout mTurnOutView;

  @NonNull
  public final TextView mTvContent;

  @NonNull
  public final TextView mTvDate;

  @NonNull
  public final TextView mTvExpand;

  @NonNull
  public final TextView mTvTitle;

  @NonNull
  public final TextView mTvTurnInAddress;

  @NonNull
  public final TextView mTvTurnInClassName;

  @NonNull
  public final TextView mTvTurnInDate;

  @NonNull
  public final TextView mTvTurnInTitle;

  @NonNull
  public final TextView mTvTurnOutAddress;

  @NonNull
  public final TextView mTvTurnOutClassName;

  @NonNull
  public final TextView mTvTurnOutDate;

  @NonNull
  public final TextView mTvTurnOutTitle;

  /**
   * Every field is final and set only here, so each reference stays fixed for the binding's
   * lifetime. _localFieldCount goes to ViewDataBinding, and the subclass passes 0.
   */
  protected ItemChangeClassCourseMsgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView mIvExpand, ImageView mIvTurnInAddress,
      ImageView mIvTurnOutAddress, LinearLayout mLlExpand, SuperTextView mStvDot,
      ConstraintLayout mTurnInView, Group mTurnInfoGroup, ConstraintLayout mTurnOutView,
      TextView mTvContent, TextView mTvDate, TextView mTvExpand, TextView mTvTitle,
      TextView mTvTurnInAddress, TextView mTvTurnInClassName, TextView mTvTurnInDate,
      TextView mTvTurnInTitle, TextView mTvTurnOutAddress, TextView mTvTurnOutClassName,
      TextView mTvTurnOutDate, TextView mTvTurnOutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIvExpand = mIvExpand;
    this.mIvTurnInAddress = mIvTurnInAddress;
    this.mIvTurnOutAddress = mIvTurnOutAddress;
    this.mLlExpand = mLlExpand;
    this.mStvDot = mStvDot;
    this.mTurnInView = mTurnInView;
    this.mTurnInfoGroup = mTurnInfoGroup;
    this.mTurnOutView = mTurnOutView;
    this.mTvContent = mTvContent;
    this.mTvDate = mTvDate;
    this.mTvExpand = mTvExpand;
    this.mTvTitle = mTvTitle;
    this.mTvTurnInAddress = mTvTurnInAddress;
    this.mTvTurnInClassName = mTvTurnInClassName;
    this.mTvTurnInDate = mTvTurnInDate;
    this.mTvTurnInTitle = mTvTurnInTitle;
    this.mTvTurnOutAddress = mTvTurnOutAddress;
    this.mTvTurnOutClassName = mTvTurnOutClassName;
    this.mTvTurnOutDate = mTvTurnOutDate;
    this.mTvTurnOutTitle = mTvTurnOutTitle;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. Otherwise root, when non-null,
   * only supplies layout parameters.
   */
  @NonNull
  public static ItemChangeClassCourseMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChangeClassCourseMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this binding to item_change_class_course_msg, and the return type fixes
    // the generic result.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_change_class_course_msg, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the layout's root gets no layout parameters
   * from a container.
   */
  @NonNull
  public static ItemChangeClassCourseMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChangeClassCourseMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChangeClassCourseMsgBinding>inflateInternal(inflater, R.layout.item_change_class_course_msg, null, false, component);
  }

  public static ItemChangeClassCourseMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChangeClassCourseMsgBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout id and casts the general result to this
    // type.
    return (ItemChangeClassCourseMsgBinding)bind(component, view, R.layout.item_change_class_course_msg);
  }
}
