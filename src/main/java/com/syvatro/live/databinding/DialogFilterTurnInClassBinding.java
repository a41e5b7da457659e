/*
 * Exposes twenty-four views of the dialog_filter_turn_in_class layout as public final fields,
 * among them four RecyclerViews, six ConstraintLayouts and two SuperTextViews, and supplies static
 * inflate and bind factories. A subclass passes the views through the protected constructor, which
 * only stores them. Factories without a component argument call the deprecated ones with
 * DataBindingUtil.getDefaultComponent(), and those end in ViewDataBinding.inflateInternal or bind
 * for this layout id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

public abstract class DialogFilterTurnInClassBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mClBottomView;

  @NonNull
  public final ConstraintLayout mClCenterView;

  @NonNull
  public final ConstraintLayout mClFilterTab;

  @NonNull
  public final ConstraintLayout mClSelectedView;

  @NonNull
  public final ConstraintLayout mClTabTeacher;

  @NonNull
  public final ConstraintLayout mClTabTime;

  @NonNull
  public final ImageView mIvTeacher;

  @NonNull
  public final ImageView mIvTime;

  @NonNull
  public final RelativeLayout mRlClose;

  @NonNull
  public final RecyclerView mRvLeft;

  /**
   * Typed as plain View despite its prefix, so callers get no RecyclerView methods from it.
   */
  @NonNull
  public final View mRvLine;

  @NonNull
  public final RecyclerView mRvRight;

  @NonNull
  public final RecyclerView mRvSelectList;

  @NonNull
  public final RecyclerView mRvTeacher;

  @NonNull
  public final TextView mTvSelected;

  @NonNull
  public final TextView mTvTeacher;

  @NonNull
  public final TextView mTvTime;

  @NonNull
  public final TextView mTvTitle;

  /**
   * The four plain View fields mViewLine1 to mViewLine4 follow; like mRvLine, they offer only View
   * methods.
   */
  @NonNull
  public final View mViewLine1;

  @NonNull
  public final View mViewLine2;

  @NonNull
  public final View mViewLine3;

  @NonNull
  public final View mViewLine4;

  @NonNull
  public final SuperTextView stvConfirm;

  @NonNull
  public final SuperTextView stvReset;

  /**
   * Parameters run in alphabetical order of field name, and the subclass must pass views in
   * exactly this order; swapping two neighbours of the same type, such as mRvLeft and mRvRight,
   * would still compile but assign the wrong views.
   */
  protected DialogFilterTurnInClassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout mClBottomView, ConstraintLayout mClCenterView,
      ConstraintLayout mClFilterTab, ConstraintLayout mClSelectedView,
      ConstraintLayout mClTabTeacher, ConstraintLayout mClTabTime, ImageView mIvTeacher,
      ImageView mIvTime, RelativeLayout mRlClose, RecyclerView mRvLeft, View mRvLine,
      RecyclerView mRvRight, RecyclerView mRvSelectList, RecyclerView mRvTeacher, TextView mTvSelected,
      TextView mTvTeacher, TextView mTvTime, TextView mTvTitle, View mViewLine1, View mViewLine2,
      View mViewLine3, View mViewLine4, SuperTextView stvConfirm, SuperTextView stvReset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mClBottomView = mClBottomView;
    this.mClCenterView = mClCenterView;
    this.mClFilterTab = mClFilterTab;
    this.mClSelectedView = mClSelectedView;
    this.mClTabTeacher = mClTabTeacher;
    this.mClTabTime = mClTabTime;
    this.mIvTeacher = mIvTeacher;
    this.mIvTime = mIvTime;
    this.mRlClose = mRlClose;
    this.mRvLeft = mRvLeft;
    this.mRvLine = mRvLine;
    this.mRvRight = mRvRight;
    this.mRvSelectList = mRvSelectList;
    this.mRvTeacher = mRvTeacher;
    this.mTvSelected = mTvSelected;
    this.mTvTeacher = mTvTeacher;
    this.mTvTime = mTvTime;
    this.mTvTitle = mTvTitle;
    this.mViewLine1 = mViewLine1;
    this.mViewLine2 = mViewLine2;
    this.mViewLine3 = mViewLine3;
    this.mViewLine4 = mViewLine4;
    this.stvConfirm = stvConfirm;
    this.stvReset = stvReset;
  }

  @NonNull
  public static DialogFilterTurnInClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, and the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFilterTurnInClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is returned unattached and no parent-derived layout
    // params are made.
    return ViewDataBinding.<DialogFilterTurnInClassBinding>inflateInternal(inflater, R.layout.dialog_filter_turn_in_class, null, false, component);
  }

  @NonNull
  public static DialogFilterTurnInClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFilterTurnInClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root before returning; false uses root only for
    // layout params.
    return ViewDataBinding.<DialogFilterTurnInClassBinding>inflateInternal(inflater, R.layout.dialog_filter_turn_in_class, root, attachToRoot, component);
  }

  public static DialogFilterTurnInClassBinding bind(@NonNull View view) {
    // view must be the root inflated from dialog_filter_turn_in_class for the cast in the overload
    // below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFilterTurnInClassBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFilterTurnInClassBinding)bind(component, view, R.layout.dialog_filter_turn_in_class);
  }
}
