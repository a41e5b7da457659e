/*
 * Exposes the title, three content text views, the positive-action view and the inner root of the
 * unfamilar word description dialog layout as final fields. The static bind and inflate methods
 * pass dialog_unfamilar_word_desc to the data binding base class. That class builds the concrete
 * subclass and calls the constructor with the views it found, and overloads without a component
 * use DataBindingUtil's default one.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;
import com.syvatro.live.common.widget.MediumTextView;

public abstract class DialogUnfamilarWordDescBinding extends ViewDataBinding {
  @NonNull
  public final MediumTextView mPositiveTv;

  @NonNull
  public final LinearLayout mRootView;

  @NonNull
  public final BoldTextView tvContent;

  @NonNull
  public final BoldTextView tvContent2;

  @NonNull
  public final BoldTextView tvContent3;

  @NonNull
  public final BoldTextView tvTitle;

  /**
   * Only assigns the views given, in field order; the caller supplies the casts.
   */
  public DialogUnfamilarWordDescBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MediumTextView mPositiveTv, LinearLayout mRootView,
      BoldTextView tvContent, BoldTextView tvContent2, BoldTextView tvContent3,
      BoldTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mPositiveTv = mPositiveTv;
    this.mRootView = mRootView;
    this.tvContent = tvContent;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvTitle = tvTitle;
  }

  /**
   * Binds an existing view whose root came from this layout, using the default component.
   */
  public static DialogUnfamilarWordDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnfamilarWordDescBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_unfamilar_word_desc.
    return (DialogUnfamilarWordDescBinding)bind(component, view, R.layout.dialog_unfamilar_word_desc);
  }

  @NonNull
  public static DialogUnfamilarWordDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null root, the inflated view is detached and its XML root layout params are dropped.
   * With attachToRoot true, it is added to root.
   */
  @NonNull
  public static DialogUnfamilarWordDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUnfamilarWordDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogUnfamilarWordDescBinding)inflateInternal(inflater, R.layout.dialog_unfamilar_word_desc, root, attachToRoot, component);
  }

  /**
   * Equivalent to passing a null root and false to the four-argument overload.
   */
  @Deprecated
  @NonNull
  public static DialogUnfamilarWordDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogUnfamilarWordDescBinding)inflateInternal(inflater, R.layout.dialog_unfamilar_word_desc, null, false, component);
  }
}
