/*
 * Exposes four views of the dialog_contact_teacher layout as public final fields and provides
 * static factories that either inflate that layout or bind an already inflated view. Every factory
 * ends in ViewDataBinding.inflateInternal or bind. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(), and a concrete subclass supplies the views through the
 * protected constructor.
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

import com.syvatro.live.R;

public abstract class DialogContactTeacherBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mClContent;

  @NonNull
  public final ImageView mIvQrcode;

  @NonNull
  public final TextView mTvDesc;

  @NonNull
  public final TextView mTvTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the views arrive
   * already cast, in the order mClContent, mIvQrcode, mTvDesc, mTvTitle.
   */
  protected DialogContactTeacherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mClContent, ImageView mIvQrcode, TextView mTvDesc, TextView mTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mClContent = mClContent;
    this.mIvQrcode = mIvQrcode;
    this.mTvDesc = mTvDesc;
    this.mTvTitle = mTvTitle;
  }

  @NonNull
  public static DialogContactTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogContactTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and gets no layout params
    // from one.
    return ViewDataBinding.<DialogContactTeacherBinding>inflateInternal(inflater, R.layout.dialog_contact_teacher, null, false, component);
  }

  @NonNull
  public static DialogContactTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogContactTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<DialogContactTeacherBinding>inflateInternal(inflater, R.layout.dialog_contact_teacher, root, attachToRoot, component);
  }

  public static DialogContactTeacherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogContactTeacherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from dialog_contact_teacher.
    return (DialogContactTeacherBinding)bind(component, view, R.layout.dialog_contact_teacher);
  }
}
