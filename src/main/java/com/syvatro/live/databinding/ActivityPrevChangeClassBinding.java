/*
 * Declares typed, non-null handles to the eight views of the pending class change list, plus the
 * usual static factories. Inflating goes through inflateInternal with
 * R.layout.activity_prev_change_class and yields the Impl binding. Binding an existing view
 * resolves its binding by layout id and casts it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent.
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

import com.coorchice.library.SuperTextView;
import com.synolor.common.widget.tipslayout.CommonTipsView2;
import com.syvatro.live.R;

/**
 * Holds the views of R.layout.activity_prev_change_class, the list of pending class changes with
 * select-all and change button. Each field is set once in the constructor.
 */
public abstract class ActivityPrevChangeClassBinding extends ViewDataBinding {
  @NonNull
  public final View mBackView;

  /**
   * Bottom bar holding the select-all row, the selection count and the change button.
   */
  @NonNull
  public final ConstraintLayout mClBottomView;

  /**
   * Must be a CommonTipsView2 in the layout, because the subclass casts slot 3 to this type.
   */
  @NonNull
  public final CommonTipsView2 mCommonTipsView;

  @NonNull
  public final ImageView mIvCheck;

  /**
   * Row containing mIvCheck and the select-all label; this binding attaches no listener to it.
   */
  @NonNull
  public final LinearLayout mLlCheckAllView;

  /**
   * The list itself; its adapter is supplied elsewhere, not by this binding.
   */
  @NonNull
  public final RecyclerView mRvPreClass;

  /**
   * SuperTextView from a third-party library; the layout must declare this class for slot 8.
   */
  @NonNull
  public final SuperTextView mStvChange;

  @NonNull
  public final TextView mTvSelectCount;

  /**
   * Stores each view argument exactly as given; the subclass supplies them already cast.
   */
  protected ActivityPrevChangeClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View mBackView, ConstraintLayout mClBottomView, CommonTipsView2 mCommonTipsView, ImageView mIvCheck, LinearLayout mLlCheckAllView, RecyclerView mRvPreClass, SuperTextView mStvChange, TextView mTvSelectCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mBackView = mBackView;
    this.mClBottomView = mClBottomView;
    this.mCommonTipsView = mCommonTipsView;
    this.mIvCheck = mIvCheck;
    this.mLlCheckAllView = mLlCheckAllView;
    this.mRvPreClass = mRvPreClass;
    this.mStvChange = mStvChange;
    this.mTvSelectCount = mTvSelectCount;
  }

  /**
   * If attachToRoot is false, root only provides layout params and the new view stays unattached.
   */
  @NonNull
  public static ActivityPrevChangeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrevChangeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Layout id decides which binding class the library builds; the result is then cast to this
    // abstract type.
    return ViewDataBinding.<ActivityPrevChangeClassBinding>inflateInternal(inflater, R.layout.activity_prev_change_class, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrevChangeClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrevChangeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all, so no parent layout params are applied.
    return ViewDataBinding.<ActivityPrevChangeClassBinding>inflateInternal(inflater, R.layout.activity_prev_change_class, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_prev_change_class layout.
   */
  public static ActivityPrevChangeClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrevChangeClassBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library returns for this view and layout id.
    return (ActivityPrevChangeClassBinding)bind(component, view, R.layout.activity_prev_change_class);
  }
}
