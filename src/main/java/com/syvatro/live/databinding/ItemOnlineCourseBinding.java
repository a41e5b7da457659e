/*
 * Exposes the five identified views of the item_online_course layout, among them a Material
 * ShapeableImageView and a ProgressBar, and offers static factories returning the binding. Both
 * public inflate overloads append DataBindingUtil's default component and reach inflateInternal
 * with R.layout.item_online_course, while bind(View) reaches ViewDataBinding.bind with the same
 * id. The constructor assigns each final field once.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.syvatro.live.R;

public abstract class ItemOnlineCourseBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView iv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views are taken in parameter order, and tvDesc, tvProgress and tvTitle share the TextView
   * type, so misordered arguments still compile but wire the wrong views.
   */
  public ItemOnlineCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView iv, ProgressBar progressBar, TextView tvDesc, TextView tvProgress,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.progressBar = progressBar;
    this.tvDesc = tvDesc;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemOnlineCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOnlineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOnlineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads meet here; root may be null, in which case attachToRoot has no parent
    // to attach to.
    return ViewDataBinding.<ItemOnlineCourseBinding>inflateInternal(inflater, R.layout.item_online_course, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemOnlineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOnlineCourseBinding>inflateInternal(inflater, R.layout.item_online_course, null, false, component);
  }

  public static ItemOnlineCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOnlineCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_online_course.
    return (ItemOnlineCourseBinding)bind(component, view, R.layout.item_online_course);
  }
}
