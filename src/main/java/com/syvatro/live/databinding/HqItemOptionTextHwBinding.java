/*
 * Declares the container, text and label of a text option and the static ways to reach them.
 * inflate builds from R.layout.hq_item_option_text_hw, and bind wraps an existing root. Shorter
 * overloads add DataBindingUtil's default component and forward, so every path reaches
 * inflateInternal or the base bind with this layout id. The protected constructor is where a
 * concrete binding supplies the views it found.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

/**
 * Holds the views of R.layout.hq_item_option_text_hw, one text option with its result label. Each
 * field is set once in the constructor.
 */
public abstract class HqItemOptionTextHwBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clOptionText;

  /**
   * Second text view next to tvOptionText. Both share the TextView type, so mixing them up passes
   * every cast.
   */
  @NonNull
  public final TextView tvOptionInfo;

  @NonNull
  public final TextView tvOptionText;

  /**
   * Takes views in alphabetical field order: container, label, then text.
   */
  protected HqItemOptionTextHwBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clOptionText, TextView tvOptionInfo, TextView tvOptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clOptionText = clOptionText;
    this.tvOptionInfo = tvOptionInfo;
    this.tvOptionText = tvOptionText;
  }

  @NonNull
  public static HqItemOptionTextHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqItemOptionTextHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overload still does the work; the non-deprecated one above only supplies the
    // default component.
    return ViewDataBinding.<HqItemOptionTextHwBinding>inflateInternal(inflater, R.layout.hq_item_option_text_hw, root, attachToRoot, component);
  }

  @NonNull
  public static HqItemOptionTextHwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqItemOptionTextHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HqItemOptionTextHwBinding>inflateInternal(inflater, R.layout.hq_item_option_text_hw, null, false, component);
  }

  public static HqItemOptionTextHwBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HqItemOptionTextHwBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes view is the root of hq_item_option_text_hw.
    return (HqItemOptionTextHwBinding)bind(component, view, R.layout.hq_item_option_text_hw);
  }
}
