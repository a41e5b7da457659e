/*
 * Gives typed access to the five views of the course-change title bar layout and offers static
 * factories that either inflate R.layout.course_change_course_title_bar_view or wrap a view
 * already inflated from it. The non-deprecated inflate and bind overloads pass DataBindingUtil's
 * default component to the deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or bind with the layout id. The concrete subclass fills the
 * fields through the protected constructor.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public abstract class CourseChangeCourseTitleBarViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mIvBack;

  @NonNull
  public final ImageView mIvBackHome;

  @NonNull
  public final LinearLayout mLlBack;

  @NonNull
  public final ConstraintLayout mTitleBarView;

  @NonNull
  public final TextView mTvBack;

  /**
   * Subclasses pass views they found in the inflated hierarchy in this parameter order.
   * _localFieldCount is the number of observable fields the binding tracks, and the shown subclass
   * passes zero.
   */
  protected CourseChangeCourseTitleBarViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView mIvBack, ImageView mIvBackHome, LinearLayout mLlBack,
      ConstraintLayout mTitleBarView, TextView mTvBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIvBack = mIvBack;
    this.mIvBackHome = mIvBackHome;
    this.mLlBack = mLlBack;
    this.mTitleBarView = mTitleBarView;
    this.mTvBack = mTvBack;
  }

  @NonNull
  public static CourseChangeCourseTitleBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflated root is added to parent. Parent may be null, and then
    // the root takes no layout params from it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CourseChangeCourseTitleBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and container layout params are not applied
    // at inflation time.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static CourseChangeCourseTitleBarViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseChangeCourseTitleBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate overload ends at one of these two inflateInternal calls, and both use the same
    // layout id.
    return ViewDataBinding.<CourseChangeCourseTitleBarViewBinding>inflateInternal(inflater, R.layout.course_change_course_title_bar_view, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static CourseChangeCourseTitleBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CourseChangeCourseTitleBarViewBinding>inflateInternal(inflater, R.layout.course_change_course_title_bar_view, null, false, component);
  }

  @Deprecated
  public static CourseChangeCourseTitleBarViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from course_change_course_title_bar_view, because
    // the layout id selects the binding class.
    return (CourseChangeCourseTitleBarViewBinding)bind(component, view, R.layout.course_change_course_title_bar_view);
  }
}
