/*
 * Wraps an inflated play_word_bank_view layout in a typed handle that exposes its one ImageView.
 * Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with this
 * layout id, and the overloads without a component pass DataBindingUtil's default component. The
 * concrete subclass supplies ivPlay through the protected constructor.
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

public abstract class PlayWordBankViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlay;

  protected PlayWordBankViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlay = ivPlay;
  }

  @NonNull
  public static PlayWordBankViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated tree is added to root.
    // Otherwise root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlayWordBankViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both the three-argument and four-argument inflate calls reach this line with the same layout
    // id.
    return ViewDataBinding.<PlayWordBankViewBinding>inflateInternal(inflater, R.layout.play_word_bank_view, root, attachToRoot, component);
  }

  @NonNull
  public static PlayWordBankViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayWordBankViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no parent layout params apply and the returned view is left detached.
    return ViewDataBinding.<PlayWordBankViewBinding>inflateInternal(inflater, R.layout.play_word_bank_view, null, false, component);
  }

  public static PlayWordBankViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayWordBankViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind looks up the binding registered for this layout id, and the cast narrows it
    // to this type.
    return (PlayWordBankViewBinding)bind(component, view, R.layout.play_word_bank_view);
  }
}
