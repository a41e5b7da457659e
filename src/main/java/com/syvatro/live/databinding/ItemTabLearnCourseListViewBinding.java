/*
 * Holds typed references to fifteen views of the learn-tab course list item and exposes static
 * ways to inflate or attach that layout. The short overloads of bind and inflate add
 * DataBindingUtil's default component and forward to the component-taking overloads. Those name
 * R.layout.item_tab_learn_course_list_view, call the base class's bind or inflateInternal and cast
 * the result. The root container has no field here, so code that needs the root uses the binding's
 * root view from the base class.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.synolor.common.widget.tipslayout.CommonTipsView2;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;

public abstract class ItemTabLearnCourseListViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivCourse;

  @NonNull
  public final ImageView ivCourseType;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View ivDivider;

  @NonNull
  public final ImageView ivTeacher;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * A CommonTipsView2 in this layout, unlike the LinearLayout of the same name in the top-view
   * binding.
   */
  @NonNull
  public final CommonTipsView2 mCommonTipsView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvNextCourseDate;

  @NonNull
  public final BoldTextView tvSubname;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTiaokeTag;

  /**
   * Parameters follow the alphabetical field order, not the layout order; the subclass must pass
   * each view in this slot or fields get the wrong view, and since the types overlap (several
   * ImageView and TextView) a swap may not fail at runtime.
   */
  public ItemTabLearnCourseListViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAddress, ImageView ivCourse, ImageView ivCourseType,
      View ivDivider, ImageView ivTeacher, LinearLayout llBottomView,
      LinearLayout llContentLayout, LinearLayout llEmpty, CommonTipsView2 mCommonTipsView,
      TextView tvAddress, TextView tvCourseName, TextView tvNextCourseDate, BoldTextView tvSubname,
      TextView tvTeacher, TextView tvTiaokeTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddress = ivAddress;
    this.ivCourse = ivCourse;
    this.ivCourseType = ivCourseType;
    this.ivDivider = ivDivider;
    this.ivTeacher = ivTeacher;
    this.llBottomView = llBottomView;
    this.llContentLayout = llContentLayout;
    this.llEmpty = llEmpty;
    this.mCommonTipsView = mCommonTipsView;
    this.tvAddress = tvAddress;
    this.tvCourseName = tvCourseName;
    this.tvNextCourseDate = tvNextCourseDate;
    this.tvSubname = tvSubname;
    this.tvTeacher = tvTeacher;
    this.tvTiaokeTag = tvTiaokeTag;
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ItemTabLearnCourseListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent, so the root's layout params are not built and nothing is attached.
   */
  @NonNull
  public static ItemTabLearnCourseListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a parent the root's params are built for it; attachToParent true also adds the root.
   */
  @NonNull
  public static ItemTabLearnCourseListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All bind routes end here, passing this layout's id to the base class.
   */
  @Deprecated
  public static ItemTabLearnCourseListViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemTabLearnCourseListViewBinding)bind(component, view, R.layout.item_tab_learn_course_list_view);
  }

  /**
   * All inflate routes end here or in the next overload.
   */
  @Deprecated
  @NonNull
  public static ItemTabLearnCourseListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (ItemTabLearnCourseListViewBinding)inflateInternal(inflater, R.layout.item_tab_learn_course_list_view, parent, attachToParent, component);
  }

  /**
   * The same as passing a null parent with no attach.
   */
  @Deprecated
  @NonNull
  public static ItemTabLearnCourseListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemTabLearnCourseListViewBinding)inflateInternal(inflater, R.layout.item_tab_learn_course_list_view, null, false, component);
  }
}
