/*
 * Declares the abstract view holder for the class change confirmation layout. It exposes four
 * ConstraintLayouts, two ImageViews, a SuperTextView, a title bar view, two ClassCardViews and
 * three TextViews as public final fields. A subclass resolves those views and passes them to the
 * protected constructor, which assigns each one once. The inflate overloads create a new tree from
 * R.layout.activity_chang_class_confirm, and bind wraps an existing one. The shorter overloads
 * supply the default binding component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;
import com.syvatro.live.control.me.changecourse.widget.ChangeCourseTitleBarView;
import com.syvatro.live.control.me.changecourse.widget.ClassCardView;

public abstract class ActivityChangClassConfirmBinding extends ViewDataBinding {
  /**
   * All view fields are final and set only in the constructor, so they keep referring to the views
   * of one inflated tree.
   */
  @NonNull
  public final ConstraintLayout mClTipView;

  @NonNull
  public final ConstraintLayout mClTurnInView;

  @NonNull
  public final ConstraintLayout mClTurnOutView;

  @NonNull
  public final ImageView mIvCloseTip;

  @NonNull
  public final ImageView mIvTip;

  @NonNull
  public final ConstraintLayout mListTitleView;

  @NonNull
  public final SuperTextView mStvConfirm;

  @NonNull
  public final ChangeCourseTitleBarView mTitleBarView;

  @NonNull
  public final ClassCardView mTurnInClassCardView;

  @NonNull
  public final ClassCardView mTurnOutClassCardView;

  @NonNull
  public final TextView mTvProgress;

  @NonNull
  public final TextView mTvTurnInTitle;

  @NonNull
  public final TextView mTvTurnOutTitle;

  /**
   * The two ClassCardView parameters, like the ConstraintLayout and TextView ones, share types. A
   * caller that swaps them still compiles but binds each field to the other view.
   */
  protected ActivityChangClassConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout mClTipView, ConstraintLayout mClTurnInView,
      ConstraintLayout mClTurnOutView, ImageView mIvCloseTip, ImageView mIvTip,
      ConstraintLayout mListTitleView, SuperTextView mStvConfirm,
      ChangeCourseTitleBarView mTitleBarView, ClassCardView mTurnInClassCardView,
      ClassCardView mTurnOutClassCardView, TextView mTvProgress, TextView mTvTurnInTitle,
      TextView mTvTurnOutTitle) {
    // Hands the root and the observable field count to the base class before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.mClTipView = mClTipView;
    this.mClTurnInView = mClTurnInView;
    this.mClTurnOutView = mClTurnOutView;
    this.mIvCloseTip = mIvCloseTip;
    this.mIvTip = mIvTip;
    this.mListTitleView = mListTitleView;
    this.mStvConfirm = mStvConfirm;
    this.mTitleBarView = mTitleBarView;
    this.mTurnInClassCardView = mTurnInClassCardView;
    this.mTurnOutClassCardView = mTurnOutClassCardView;
    this.mTvProgress = mTvProgress;
    this.mTvTurnInTitle = mTvTurnInTitle;
    this.mTvTurnOutTitle = mTvTurnOutTitle;
  }

  @NonNull
  public static ActivityChangClassConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, forwarding through the two-argument overload with the
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangClassConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangClassConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate calls reach this line, which ties the binding to the
    // activity_chang_class_confirm layout id.
    return ViewDataBinding.<ActivityChangClassConfirmBinding>inflateInternal(inflater, R.layout.activity_chang_class_confirm, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChangClassConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangClassConfirmBinding>inflateInternal(inflater, R.layout.activity_chang_class_confirm, null, false, component);
  }

  public static ActivityChangClassConfirmBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated rather than creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangClassConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the base bind returning the binding that belongs to this layout id.
    return (ActivityChangClassConfirmBinding)bind(component, view, R.layout.activity_chang_class_confirm);
  }
}
