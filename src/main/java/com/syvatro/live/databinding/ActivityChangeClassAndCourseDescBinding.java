/*
 * Abstract binding for activity_change_class_and_course_desc. It exposes the back view, the two
 * LinearLayouts for changing class and course, and the title. The inflate and bind factories
 * without a component pass DataBindingUtil's default component to their deprecated overloads.
 * Those overloads call ViewDataBinding's inflateInternal or bind with this layout id.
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

import com.syvatro.live.R;

/**
 * Holds the views of R.layout.activity_change_class_and_course_desc, the description of changing
 * course or class. Each field is set once in the constructor.
 */
public abstract class ActivityChangeClassAndCourseDescBinding extends ViewDataBinding {
  @NonNull
  public final View mBackView;

  @NonNull
  public final LinearLayout mLlTurnClassView;

  @NonNull
  public final LinearLayout mLlTurnCourseView;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is handed to the base class as the number of observed fields. The four views
   * are stored as given.
   */
  protected ActivityChangeClassAndCourseDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View mBackView, LinearLayout mLlTurnClassView, LinearLayout mLlTurnCourseView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mBackView = mBackView;
    this.mLlTurnClassView = mLlTurnClassView;
    this.mLlTurnCourseView = mLlTurnCourseView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityChangeClassAndCourseDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the app-wide default component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangeClassAndCourseDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. In either case the binding of
    // the new tree is returned.
    return ViewDataBinding.<ActivityChangeClassAndCourseDescBinding>inflateInternal(inflater, R.layout.activity_change_class_and_course_desc, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeClassAndCourseDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangeClassAndCourseDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and no attaching leaves the root element's layout parameters
    // unresolved until the caller adds the view.
    return ViewDataBinding.<ActivityChangeClassAndCourseDescBinding>inflateInternal(inflater, R.layout.activity_change_class_and_course_desc, null, false, component);
  }

  public static ActivityChangeClassAndCourseDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeClassAndCourseDescBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view's tree comes from activity_change_class_and_course_desc.
    return (ActivityChangeClassAndCourseDescBinding)bind(component, view, R.layout.activity_change_class_and_course_desc);
  }
}
