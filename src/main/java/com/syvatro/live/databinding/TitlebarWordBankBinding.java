/*
 * Gives typed access to the back image and the bold title of the titlebar_word_bank layout, and
 * declares no bindable variables. Instances come from the static inflate and bind methods, where
 * each overload without a component argument passes DataBindingUtil.getDefaultComponent() to the
 * one that takes it.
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
import com.syvatro.live.common.widget.BoldTextView;

public abstract class TitlebarWordBankBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BoldTextView tvTitle;

  /**
   * Both views arrive already located and cast by the subclass.
   */
  public TitlebarWordBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, BoldTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static TitlebarWordBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitlebarWordBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated layout to root only when attachToRoot is true.
    return ViewDataBinding.<TitlebarWordBankBinding>inflateInternal(inflater, R.layout.titlebar_word_bank, root, attachToRoot, component);
  }

  @NonNull
  public static TitlebarWordBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitlebarWordBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller must attach getRoot() itself.
    return ViewDataBinding.<TitlebarWordBankBinding>inflateInternal(inflater, R.layout.titlebar_word_bank, null, false, component);
  }

  public static TitlebarWordBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitlebarWordBankBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the cast result is its binding.
    return (TitlebarWordBankBinding)bind(component, view, R.layout.titlebar_word_bank);
  }
}
