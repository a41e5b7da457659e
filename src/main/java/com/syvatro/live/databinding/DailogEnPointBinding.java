/*
 * Abstract binding for R.layout.dailog_en_point that exposes 17 of its views as final fields:
 * three LottieAnimationViews, a Guideline, five ImageViews, four ConstraintLayouts and four
 * HeavyTextViews. The constructor only stores what a subclass passes, so each field's contents
 * depend on the argument order alone. The static inflate overloads create a new tree from that
 * layout, either under a given parent or detached, and bind wraps a view already inflated.
 * Overloads without a component fall back to DataBindingUtil's default.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.HeavyTextView;

/**
 * Fields and constructor parameters both run in alphabetical order of name, which is the order a
 * subclass must follow.
 */
public abstract class DailogEnPointBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationViewBg;

  @NonNull
  public final LottieAnimationView animationViewContent;

  @NonNull
  public final LottieAnimationView animationViewLimit;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseLimit;

  @NonNull
  public final ImageView ivPointTag;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivTotalPointTag;

  @NonNull
  public final ConstraintLayout mClLimitlView;

  @NonNull
  public final ConstraintLayout mClNoramlView;

  @NonNull
  public final ConstraintLayout mClTopView;

  @NonNull
  public final ConstraintLayout mClTotalPoint;

  @NonNull
  public final HeavyTextView tvContinuousDays;

  @NonNull
  public final HeavyTextView tvExtraPointTip;

  @NonNull
  public final HeavyTextView tvPoint;

  @NonNull
  public final HeavyTextView tvTotalPoint;

  /**
   * Several parameters share a type: five ImageViews, four ConstraintLayouts and four
   * HeavyTextViews. A subclass that swaps two of the same type still compiles, but the fields then
   * refer to the wrong views.
   */
  public DailogEnPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationViewBg, LottieAnimationView animationViewContent,
      LottieAnimationView animationViewLimit, Guideline guidelineStart, ImageView ivClose,
      ImageView ivCloseLimit, ImageView ivPointTag, ImageView ivTop, ImageView ivTotalPointTag,
      ConstraintLayout mClLimitlView, ConstraintLayout mClNoramlView, ConstraintLayout mClTopView,
      ConstraintLayout mClTotalPoint, HeavyTextView tvContinuousDays,
      HeavyTextView tvExtraPointTip, HeavyTextView tvPoint, HeavyTextView tvTotalPoint) {
    // The base constructor takes the component, root and observable count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.animationViewBg = animationViewBg;
    this.animationViewContent = animationViewContent;
    this.animationViewLimit = animationViewLimit;
    this.guidelineStart = guidelineStart;
    this.ivClose = ivClose;
    this.ivCloseLimit = ivCloseLimit;
    this.ivPointTag = ivPointTag;
    this.ivTop = ivTop;
    this.ivTotalPointTag = ivTotalPointTag;
    this.mClLimitlView = mClLimitlView;
    this.mClNoramlView = mClNoramlView;
    this.mClTopView = mClTopView;
    this.mClTotalPoint = mClTotalPoint;
    this.tvContinuousDays = tvContinuousDays;
    this.tvExtraPointTip = tvExtraPointTip;
    this.tvPoint = tvPoint;
    this.tvTotalPoint = tvTotalPoint;
  }

  @NonNull
  public static DailogEnPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailogEnPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class inflateInternal builds, so the generic result type
    // holds only while it stays R.layout.dailog_en_point.
    return ViewDataBinding.<DailogEnPointBinding>inflateInternal(inflater, R.layout.dailog_en_point, root, attachToRoot, component);
  }

  @NonNull
  public static DailogEnPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailogEnPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is involved, so the root comes back detached for the caller to place.
    return ViewDataBinding.<DailogEnPointBinding>inflateInternal(inflater, R.layout.dailog_en_point, null, false, component);
  }

  public static DailogEnPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DailogEnPointBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic result, which holds only for views inflated from this layout.
    return (DailogEnPointBinding)bind(component, view, R.layout.dailog_en_point);
  }
}
