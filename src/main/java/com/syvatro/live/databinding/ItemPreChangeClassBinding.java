/*
 * Gives typed access to the eight id-bearing views of a pending class-change row and the static
 * factories that produce the binding. Two ClassCardView fields and two CommonTipsView2 fields let
 * the caller fill two sides separately; the binding itself sets no content or visibility. inflate
 * builds a tree from R.layout.item_pre_change_class and bind wraps an existing one. The
 * component-less overloads forward DataBindingUtil.getDefaultComponent().
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.synolor.common.widget.tipslayout.CommonTipsView2;
import com.syvatro.live.R;
import com.syvatro.live.control.me.changecourse.widget.ClassCardView;

/**
 * Holds the views of R.layout.item_pre_change_class, one pending class change: check box, both
 * class cards and actions. Each field is set once in the constructor.
 */
public abstract class ItemPreChangeClassBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mIvCheck;

  @NonNull
  public final RelativeLayout mRlCheck;

  @NonNull
  public final ClassCardView mTurnInCardView;

  @NonNull
  public final CommonTipsView2 mTurnInEmpty;

  @NonNull
  public final ClassCardView mTurnOutCardView;

  @NonNull
  public final CommonTipsView2 mTurnOutEmpty;

  @NonNull
  public final TextView mTvCancel;

  @NonNull
  public final TextView mTvReSelect;

  /**
   * The two ClassCardView arguments share a type, as do the two CommonTipsView2 arguments, so a
   * swapped pair compiles and wires the wrong card or empty view.
   */
  protected ItemPreChangeClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mIvCheck, RelativeLayout mRlCheck, ClassCardView mTurnInCardView, CommonTipsView2 mTurnInEmpty, ClassCardView mTurnOutCardView, CommonTipsView2 mTurnOutEmpty, TextView mTvCancel, TextView mTvReSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIvCheck = mIvCheck;
    this.mRlCheck = mRlCheck;
    this.mTurnInCardView = mTurnInCardView;
    this.mTurnInEmpty = mTurnInEmpty;
    this.mTurnOutCardView = mTurnOutCardView;
    this.mTurnOutEmpty = mTurnOutEmpty;
    this.mTvCancel = mTvCancel;
    this.mTvReSelect = mTvReSelect;
  }

  @NonNull
  public static ItemPreChangeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root; false uses root, if not null, only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPreChangeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPreChangeClassBinding>inflateInternal(inflater, R.layout.item_pre_change_class, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPreChangeClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPreChangeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout_ attributes of the row's root element are dropped.
    return ViewDataBinding.<ItemPreChangeClassBinding>inflateInternal(inflater, R.layout.item_pre_change_class, null, false, component);
  }

  public static ItemPreChangeClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPreChangeClassBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already stored on view if there is one; otherwise view must be this
    // layout's root.
    return (ItemPreChangeClassBinding)bind(component, view, R.layout.item_pre_change_class);
  }
}
