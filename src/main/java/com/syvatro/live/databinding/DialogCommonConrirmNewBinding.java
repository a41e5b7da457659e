/*
 * Declares the view fields of the dialog_common_conrirm_new layout (two SuperTextView buttons, a
 * LinearLayout and two TextViews) plus the static inflate and bind methods that return a binding
 * for it. Overloads lacking a component argument forward to deprecated counterparts with
 * DataBindingUtil's default component. Fields are final and assigned once through the constructor.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

public abstract class DialogCommonConrirmNewBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView mNegativeTv;

  @NonNull
  public final SuperTextView mPositiveTv;

  @NonNull
  public final LinearLayout mRootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass must pass its cast views in exactly this parameter order; swapping the two
   * SuperTextView arguments would compile yet exchange the buttons.
   */
  public DialogCommonConrirmNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SuperTextView mNegativeTv, SuperTextView mPositiveTv,
      LinearLayout mRootView, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mNegativeTv = mNegativeTv;
    this.mPositiveTv = mPositiveTv;
    this.mRootView = mRootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogCommonConrirmNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the four-argument inflate with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonConrirmNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCommonConrirmNewBinding>inflateInternal(inflater, R.layout.dialog_common_conrirm_new, null, false, component);
  }

  @NonNull
  public static DialogCommonConrirmNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonConrirmNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommonConrirmNewBinding>inflateInternal(inflater, R.layout.dialog_common_conrirm_new, root, attachToRoot, component);
  }

  public static DialogCommonConrirmNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonConrirmNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the cast holds only for a view inflated from
    // this layout.
    return (DialogCommonConrirmNewBinding)bind(component, view, R.layout.dialog_common_conrirm_new);
  }
}
