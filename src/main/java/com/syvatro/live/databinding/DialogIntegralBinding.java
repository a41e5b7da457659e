/*
 * Declares the view fields of the dialog_integral layout, among them a Lottie animation view, a
 * RoundImageView, two LinearLayouts, a RelativeLayout and a HeavyTextView, plus the static inflate
 * and bind methods that return a binding for it. Overloads without a component argument forward to
 * deprecated ones with DataBindingUtil's default component. Every field is final and set once from
 * the constructor, so the view references never change for the life of the binding.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.HeavyTextView;
import com.syvatro.live.common.widget.RoundImageView;

public abstract class DialogIntegralBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RoundImageView ivCard;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final RelativeLayout rlPosterView;

  @NonNull
  public final HeavyTextView tvPoint;

  /**
   * A subclass must pass its views in this parameter order. The two LinearLayouts llContent and
   * llPoint share a type, so swapping them compiles but crosses the fields.
   */
  public DialogIntegralBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, ImageView close, RoundImageView ivCard,
      LinearLayout llContent, LinearLayout llPoint, RelativeLayout rlPosterView,
      HeavyTextView tvPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.close = close;
    this.ivCard = ivCard;
    this.llContent = llContent;
    this.llPoint = llPoint;
    this.rlPosterView = rlPosterView;
    this.tvPoint = tvPoint;
  }

  @NonNull
  public static DialogIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument form with a null parent and attachToRoot false, leaving the root
    // for the caller to attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogIntegralBinding>inflateInternal(inflater, R.layout.dialog_integral, null, false, component);
  }

  @NonNull
  public static DialogIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogIntegralBinding>inflateInternal(inflater, R.layout.dialog_integral, root, attachToRoot, component);
  }

  public static DialogIntegralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogIntegralBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind chooses the binding class from the layout id, so the cast holds only
    // for a view from this layout.
    return (DialogIntegralBinding)bind(component, view, R.layout.dialog_integral);
  }
}
