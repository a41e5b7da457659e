/*
 * Declares typed, non-null handles to the four tab labels and four indicator views of a class's
 * lecture tabs, plus static factories for the layout. Inflating goes through inflateInternal with
 * R.layout.course_tab_class_view_layout. Binding an existing view resolves its binding by that
 * layout id and casts it. Switching a tab's look is left to callers using these fields; this class
 * holds no tab state.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

/**
 * Holds the views of R.layout.course_tab_class_view_layout, the four lecture tabs of a class, each
 * with its indicator. Each field is set once in the constructor.
 */
public abstract class CourseTabClassViewLayoutBinding extends ViewDataBinding {
  /**
   * Indicator under the all tab; it is a plain View, so any styling comes from the layout or from
   * callers.
   */
  @NonNull
  public final View mTabIndicatorAll;

  @NonNull
  public final View mTabIndicatorComplete;

  @NonNull
  public final View mTabIndicatorStarted;

  @NonNull
  public final View mTabIndicatorWait;

  /**
   * Label of the all tab; each label has a matching mTabIndicator field.
   */
  @NonNull
  public final TextView mTabTextAll;

  @NonNull
  public final TextView mTabTextComplete;

  @NonNull
  public final TextView mTabTextStarted;

  @NonNull
  public final TextView mTabTextWait;

  /**
   * Stores the views in the given order; the subclass must pass the four indicators first, then
   * the four labels.
   */
  protected CourseTabClassViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View mTabIndicatorAll, View mTabIndicatorComplete, View mTabIndicatorStarted, View mTabIndicatorWait, TextView mTabTextAll, TextView mTabTextComplete, TextView mTabTextStarted, TextView mTabTextWait) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTabIndicatorAll = mTabIndicatorAll;
    this.mTabIndicatorComplete = mTabIndicatorComplete;
    this.mTabIndicatorStarted = mTabIndicatorStarted;
    this.mTabIndicatorWait = mTabIndicatorWait;
    this.mTabTextAll = mTabTextAll;
    this.mTabTextComplete = mTabTextComplete;
    this.mTabTextStarted = mTabTextStarted;
    this.mTabTextWait = mTabTextWait;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the view is not added to it.
   */
  @NonNull
  public static CourseTabClassViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseTabClassViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is created, and the result is cast to this
    // abstract type.
    return ViewDataBinding.<CourseTabClassViewLayoutBinding>inflateInternal(inflater, R.layout.course_tab_class_view_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout params.
   */
  @NonNull
  public static CourseTabClassViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseTabClassViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same parentless inflate, with a caller-chosen component.
    return ViewDataBinding.<CourseTabClassViewLayoutBinding>inflateInternal(inflater, R.layout.course_tab_class_view_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated course_tab_class_view_layout.
   */
  public static CourseTabClassViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseTabClassViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library returns for this view and layout id.
    return (CourseTabClassViewLayoutBinding)bind(component, view, R.layout.course_tab_class_view_layout);
  }
}
