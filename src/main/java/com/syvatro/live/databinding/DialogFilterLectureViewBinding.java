/*
 * Holds four TextViews of the dialog_filter_lecture_view layout as public final fields and
 * provides static inflate and bind factories for it. The inflate overloads differ only in how they
 * handle the parent. The overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to their deprecated counterparts, which call ViewDataBinding.inflateInternal or bind with this
 * layout id.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public abstract class DialogFilterLectureViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView mTvAll;

  @NonNull
  public final TextView mTvCancel;

  @NonNull
  public final TextView mTvConfirm;

  @NonNull
  public final TextView mTvWait;

  /**
   * The subclass passes the views already cast, in the order mTvAll, mTvCancel, mTvConfirm,
   * mTvWait.
   */
  protected DialogFilterLectureViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mTvAll, TextView mTvCancel, TextView mTvConfirm,
      TextView mTvWait) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTvAll = mTvAll;
    this.mTvCancel = mTvCancel;
    this.mTvConfirm = mTvConfirm;
    this.mTvWait = mTvWait;
  }

  @NonNull
  public static DialogFilterLectureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFilterLectureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a root that has no parent, so layout attributes that need a
    // parent are not turned into params.
    return ViewDataBinding.<DialogFilterLectureViewBinding>inflateInternal(inflater, R.layout.dialog_filter_lecture_view, null, false, component);
  }

  @NonNull
  public static DialogFilterLectureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFilterLectureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for its layout
    // params.
    return ViewDataBinding.<DialogFilterLectureViewBinding>inflateInternal(inflater, R.layout.dialog_filter_lecture_view, root, attachToRoot, component);
  }

  public static DialogFilterLectureViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFilterLectureViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view coming from dialog_filter_lecture_view.
    return (DialogFilterLectureViewBinding)bind(component, view, R.layout.dialog_filter_lecture_view);
  }
}
