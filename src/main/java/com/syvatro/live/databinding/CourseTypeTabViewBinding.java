/*
 * Declares the abstract binding for R.layout.course_type_tab_view, exposing three TextViews as
 * final fields that a subclass fills by position through the constructor. The inflate overloads
 * build a new tree from that layout, and bind wraps a view already inflated. Overloads without a
 * component fall back to DataBindingUtil's default.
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

public abstract class CourseTypeTabViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvStudying;

  @NonNull
  public final TextView tvWaitStudy;

  /**
   * Order is tvComplete, tvStudying, tvWaitStudy. All three share one type, so a swapped argument
   * still compiles but points a field at the wrong view.
   */
  public CourseTypeTabViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvComplete, TextView tvStudying, TextView tvWaitStudy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvComplete = tvComplete;
    this.tvStudying = tvStudying;
    this.tvWaitStudy = tvWaitStudy;
  }

  @NonNull
  public static CourseTypeTabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component so both public paths share one inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseTypeTabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CourseTypeTabViewBinding>inflateInternal(inflater, R.layout.course_type_tab_view, root, attachToRoot, component);
  }

  @NonNull
  public static CourseTypeTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseTypeTabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached and the caller must add
    // it somewhere.
    return ViewDataBinding.<CourseTypeTabViewBinding>inflateInternal(inflater, R.layout.course_type_tab_view, null, false, component);
  }

  public static CourseTypeTabViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseTypeTabViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this same layout, since the layout id picks
    // which binding class is built.
    return (CourseTypeTabViewBinding)bind(component, view, R.layout.course_type_tab_view);
  }
}
