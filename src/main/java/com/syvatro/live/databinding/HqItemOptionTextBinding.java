/*
 * Declares the container and text of a text option and the static ways to obtain them. inflate
 * builds from R.layout.hq_item_option_text, and bind wraps an existing root. Overloads without a
 * component fetch DataBindingUtil's default and forward, so every path reaches inflateInternal or
 * the base bind with the same layout id. A concrete subclass finds the views and passes them
 * through the protected constructor.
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
 * Holds the views of R.layout.hq_item_option_text, one text option. Each field is set once in the
 * constructor.
 */
public abstract class HqItemOptionTextBinding extends ViewDataBinding {
  /**
   * Inner ConstraintLayout that holds the option text. It is a separate view from the layout's
   * root.
   */
  @NonNull
  public final ConstraintLayout clOptionText;

  @NonNull
  public final TextView tvOptionText;

  protected HqItemOptionTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clOptionText, TextView tvOptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clOptionText = clOptionText;
    this.tvOptionText = tvOptionText;
  }

  @NonNull
  public static HqItemOptionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqItemOptionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only has an effect when root is non-null. When true, the new tree is added to
    // root.
    return ViewDataBinding.<HqItemOptionTextBinding>inflateInternal(inflater, R.layout.hq_item_option_text, root, attachToRoot, component);
  }

  @NonNull
  public static HqItemOptionTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqItemOptionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HqItemOptionTextBinding>inflateInternal(inflater, R.layout.hq_item_option_text, null, false, component);
  }

  public static HqItemOptionTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HqItemOptionTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of hq_item_option_text.
    return (HqItemOptionTextBinding)bind(component, view, R.layout.hq_item_option_text);
  }
}
