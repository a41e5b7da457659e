/*
 * Exposes the views of R.layout.item_online_course_detail: three TextViews, a RecyclerView, a
 * SuperTextView and a plain View. Callers either inflate the layout, optionally into a parent, or
 * bind a view already inflated from it. The overloads without a component supply DataBindingUtil's
 * default one and forward to deprecated overloads, which pass the layout id to ViewDataBinding so
 * the runtime builds the matching concrete class.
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
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

/**
 * Holds the views of R.layout.item_online_course_detail, one lecture of an online course with its
 * child nodes in recyclerView. Each field is set once in the constructor.
 */
public abstract class ItemOnlineCourseDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstTitle;

  /**
   * This binding sets no adapter or layout manager on the RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SuperTextView stvOpenStatus;

  @NonNull
  public final TextView tvCourseClass;

  @NonNull
  public final TextView tvCourseTime;

  /**
   * Typed as a plain View, so only View methods such as visibility are available without a cast.
   */
  @NonNull
  public final View viewLastSpace;

  /**
   * Subclasses must pass views in this parameter order, which is alphabetical by field name rather
   * than the order the views are numbered in.
   */
  protected ItemOnlineCourseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstTitle, RecyclerView recyclerView, SuperTextView stvOpenStatus, TextView tvCourseClass, TextView tvCourseTime, View viewLastSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTitle = firstTitle;
    this.recyclerView = recyclerView;
    this.stvOpenStatus = stvOpenStatus;
    this.tvCourseClass = tvCourseClass;
    this.tvCourseTime = tvCourseTime;
    this.viewLastSpace = viewLastSpace;
  }

  @NonNull
  public static ItemOnlineCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOnlineCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view is added to root; root alone only lends layout
    // parameters.
    return ViewDataBinding.<ItemOnlineCourseDetailBinding>inflateInternal(inflater, R.layout.item_online_course_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOnlineCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOnlineCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the returned root has no container layout parameters until the caller adds it
    // somewhere.
    return ViewDataBinding.<ItemOnlineCourseDetailBinding>inflateInternal(inflater, R.layout.item_online_course_detail, null, false, component);
  }

  public static ItemOnlineCourseDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOnlineCourseDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of item_online_course_detail; the binding is resolved by that layout
    // id.
    return (ItemOnlineCourseDetailBinding)bind(component, view, R.layout.item_online_course_detail);
  }
}
