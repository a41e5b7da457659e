/*
 * Gives typed access to the five views of the item_integral_detail_list_layout row and creates
 * bindings for that layout. Every static factory ends in one of two base-class calls, both passing
 * the layout resource, and casts the result to this type. The bind overloads use ViewDataBinding's
 * bind on a view that already exists. The inflate overloads use inflateInternal to create new
 * views. Overloads that take no component pass DataBindingUtil's default component.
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
import com.syvatro.live.control.curriculum.mine.widget.MyCurriculumTitleView2;

public abstract class ItemIntegralDetailListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MyCurriculumTitleView2 mSubjectNameAndCurriculumNameView;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvMiniClassName;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTime;

  /**
   * The subclass finds and casts the five views, reading each from its bindings array by slot,
   * before passing them in.
   */
  protected ItemIntegralDetailListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MyCurriculumTitleView2 mSubjectNameAndCurriculumNameView,
      TextView tvIntegral, TextView tvMiniClassName, TextView tvTeacher, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mSubjectNameAndCurriculumNameView = mSubjectNameAndCurriculumNameView;
    this.tvIntegral = tvIntegral;
    this.tvMiniClassName = tvMiniClassName;
    this.tvTeacher = tvTeacher;
    this.tvTime = tvTime;
  }

  public static ItemIntegralDetailListLayoutBinding bind(@NonNull View view) {
    // Uses the default component, so any DataBindingComponent set globally through DataBindingUtil
    // applies here too.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemIntegralDetailListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new row is added to root. Otherwise root only supplies layout
    // params and the row is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntegralDetailListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemIntegralDetailListLayoutBinding)bind(component, view, R.layout.item_integral_detail_list_layout);
  }

  @Deprecated
  @NonNull
  public static ItemIntegralDetailListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemIntegralDetailListLayoutBinding)inflateInternal(inflater, R.layout.item_integral_detail_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntegralDetailListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the row's root has no parent layout
    // params until a container adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIntegralDetailListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemIntegralDetailListLayoutBinding)inflateInternal(inflater, R.layout.item_integral_detail_list_layout, null, false, component);
  }
}
