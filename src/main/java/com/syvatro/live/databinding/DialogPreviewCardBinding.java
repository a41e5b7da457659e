/*
 * Declares the two views of the preview card dialog, an ImageView named close and a PhotoView, and
 * the static ways to get a binding for that layout. Each inflate overload that takes no component
 * fills in DataBindingUtil's default component. It then delegates to an overload that calls
 * inflateInternal with R.layout.dialog_preview_card, and bind does the same for an existing view.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.photoview.PhotoView;

public abstract class DialogPreviewCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final PhotoView ivCard;

  public DialogPreviewCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, PhotoView ivCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.ivCard = ivCard;
  }

  @NonNull
  public static DialogPreviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot act as in LayoutInflater: with attachToRoot false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPreviewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPreviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPreviewCardBinding>inflateInternal(inflater, R.layout.dialog_preview_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogPreviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root view is detached and the caller must add
    // it.
    return ViewDataBinding.<DialogPreviewCardBinding>inflateInternal(inflater, R.layout.dialog_preview_card, null, false, component);
  }

  public static DialogPreviewCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPreviewCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of dialog_preview_card, since the result is cast to this type.
    return (DialogPreviewCardBinding)bind(component, view, R.layout.dialog_preview_card);
  }
}
