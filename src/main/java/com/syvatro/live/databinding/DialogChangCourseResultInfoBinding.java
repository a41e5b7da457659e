/*
 * Declares typed handles to the views of dialog_chang_course_result_info and the static ways to
 * obtain them. The inflate overloads create the layout and return its binding. bind wraps a view
 * tree already inflated from it. The forms without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms, which delegate to
 * ViewDataBinding's inflateInternal or bind with this layout's id. A concrete subclass supplies
 * the views to the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

/**
 * Holds the views of R.layout.dialog_chang_course_result_info, the dialog that shows the result of
 * a course change: status icon and text, description, the list of failed items and the two buttons.
 * Each field is set once in the constructor.
 */
public abstract class DialogChangCourseResultInfoBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView mBtnCancel;

  @NonNull
  public final SuperTextView mBtnConfirm;

  @NonNull
  public final ConstraintLayout mClContent;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final ImageView mIvStatus;

  @NonNull
  public final ImageView mIvTopBg;

  /**
   * Nothing here sets an adapter or a layout manager on this list; whatever shows the dialog has
   * to do that before items appear.
   */
  @NonNull
  public final RecyclerView mRvFailList;

  @NonNull
  public final TextView mTvDesc;

  @NonNull
  public final TextView mTvStatus;

  /**
   * mViewSpace1 and mViewSpace2 are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View mViewSpace1;

  @NonNull
  public final View mViewSpace2;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views must be
   * passed in this order, because several share a type and a swap would not be caught by the
   * compiler.
   */
  protected DialogChangCourseResultInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperTextView mBtnCancel, SuperTextView mBtnConfirm, ConstraintLayout mClContent, ImageView mIvClose, ImageView mIvStatus, ImageView mIvTopBg, RecyclerView mRvFailList, TextView mTvDesc, TextView mTvStatus, View mViewSpace1, View mViewSpace2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mBtnCancel = mBtnCancel;
    this.mBtnConfirm = mBtnConfirm;
    this.mClContent = mClContent;
    this.mIvClose = mIvClose;
    this.mIvStatus = mIvStatus;
    this.mIvTopBg = mIvTopBg;
    this.mRvFailList = mRvFailList;
    this.mTvDesc = mTvDesc;
    this.mTvStatus = mTvStatus;
    this.mViewSpace1 = mViewSpace1;
    this.mViewSpace2 = mViewSpace2;
  }

  /**
   * If attachToRoot is false, root only supplies layout parameters and the new views are not added
   * to it.
   */
  @NonNull
  public static DialogChangCourseResultInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChangCourseResultInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_chang_course_result_info through the given component and returns
    // the binding for the new tree, cast to this class.
    return ViewDataBinding.<DialogChangCourseResultInfoBinding>inflateInternal(inflater, R.layout.dialog_chang_course_result_info, root, attachToRoot, component);
  }

  /**
   * Uses no parent and does not attach, so the layout's root attributes meant for a parent are not
   * applied.
   */
  @NonNull
  public static DialogChangCourseResultInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChangCourseResultInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogChangCourseResultInfoBinding>inflateInternal(inflater, R.layout.dialog_chang_course_result_info, null, false, component);
  }

  /**
   * The view must come from dialog_chang_course_result_info, because the binding is looked up by
   * that layout id.
   */
  public static DialogChangCourseResultInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChangCourseResultInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Whatever binding the lookup returns is cast to this class.
    return (DialogChangCourseResultInfoBinding)bind(component, view, R.layout.dialog_chang_course_result_info);
  }
}
