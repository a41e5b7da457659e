/*
 * Gives typed access to the two id-bearing views of the course_item_class_list layout, a
 * ClassCardView and a bottom spacer View. It builds a binding in one of two ways: by inflating
 * that layout, or by attaching to a view already inflated from it. The non-deprecated inflate and
 * bind overloads only add DataBindingUtil's default component and forward to the deprecated
 * overloads. Those call ViewDataBinding's inflateInternal or bind with
 * R.layout.course_item_class_list. Both fields are final and set once by the constructor, so a
 * binding keeps pointing at the same view instances.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.control.me.changecourse.widget.ClassCardView;

public abstract class CourseItemClassListBinding extends ViewDataBinding {
  @NonNull
  public final ClassCardView mCadrView;

  @NonNull
  public final View viewBottomSpace;

  /**
   * Receives the views a subclass has already looked up; _localFieldCount tells the base class how
   * many observable fields it will track.
   */
  protected CourseItemClassListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClassCardView mCadrView, View viewBottomSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mCadrView = mCadrView;
    this.viewBottomSpace = viewBottomSpace;
  }

  @NonNull
  public static CourseItemClassListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Lets callers skip the component argument. As with LayoutInflater, root supplies layout
    // params, and when attachToRoot is true it also receives the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CourseItemClassListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseItemClassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CourseItemClassListBinding>inflateInternal(inflater, R.layout.course_item_class_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CourseItemClassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the returned view is left detached for the caller to place.
    return ViewDataBinding.<CourseItemClassListBinding>inflateInternal(inflater, R.layout.course_item_class_list, null, false, component);
  }

  public static CourseItemClassListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseItemClassListBinding bind(@NonNull View view, @Nullable Object component) {
    return (CourseItemClassListBinding)bind(component, view, R.layout.course_item_class_list);
  }
}
