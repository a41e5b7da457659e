/*
 * Declares typed handles to the five views of hq_item_memorize_indicator_hw and the static ways to
 * obtain them. The fields match those of HqItemMemorizeIndicatorBinding, but every inflate and
 * bind here uses this layout's own id. The inflate overloads create the layout and return its
 * binding, and bind wraps a view tree already inflated from it. The forms without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms, which call ViewDataBinding.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

/**
 * Holds the views of R.layout.hq_item_memorize_indicator_hw, one word indicator with its score or
 * star. Each field is set once in the constructor.
 */
public abstract class HqItemMemorizeIndicatorHwBinding extends ViewDataBinding {
  /**
   * indicatorBg, indicatorBgBorder and viewIndicator are typed as plain View, so only View methods
   * are available without a cast.
   */
  @NonNull
  public final View indicatorBg;

  @NonNull
  public final View indicatorBgBorder;

  @NonNull
  public final ImageView ivStarIndicator;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final View viewIndicator;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The three View
   * arguments share a type, so their order is what keeps them apart.
   */
  protected HqItemMemorizeIndicatorHwBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View indicatorBg, View indicatorBgBorder, ImageView ivStarIndicator, TextView tvScore, View viewIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorBg = indicatorBg;
    this.indicatorBgBorder = indicatorBgBorder;
    this.ivStarIndicator = ivStarIndicator;
    this.tvScore = tvScore;
    this.viewIndicator = viewIndicator;
  }

  /**
   * With attachToRoot false, root only lends its layout parameters and the item stays detached.
   */
  @NonNull
  public static HqItemMemorizeIndicatorHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqItemMemorizeIndicatorHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.hq_item_memorize_indicator_hw through the given component and returns the
    // binding for the new tree, cast to this class.
    return ViewDataBinding.<HqItemMemorizeIndicatorHwBinding>inflateInternal(inflater, R.layout.hq_item_memorize_indicator_hw, root, attachToRoot, component);
  }

  /**
   * Uses no parent and does not attach.
   */
  @NonNull
  public static HqItemMemorizeIndicatorHwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqItemMemorizeIndicatorHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HqItemMemorizeIndicatorHwBinding>inflateInternal(inflater, R.layout.hq_item_memorize_indicator_hw, null, false, component);
  }

  /**
   * The view must come from hq_item_memorize_indicator_hw, because the binding is looked up by
   * that layout id.
   */
  public static HqItemMemorizeIndicatorHwBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HqItemMemorizeIndicatorHwBinding bind(@NonNull View view, @Nullable Object component) {
    // Whatever binding the lookup returns is cast to this class.
    return (HqItemMemorizeIndicatorHwBinding)bind(component, view, R.layout.hq_item_memorize_indicator_hw);
  }
}
