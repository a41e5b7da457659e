/*
 * Declares 24 final view references for the item_after_class_material layout, plus static
 * factories that inflate the layout or wrap an existing view. The references are six
 * MaterialItemViews, nine LinearLayouts, five TextViews, three ImageViews and one RelativeLayout.
 * Each inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.item_after_class_material. Each bind overload casts the library bind result, and
 * overloads without a component use DataBindingUtil.getDefaultComponent(). A concrete subclass
 * supplies the views to the constructor, which stores each one once.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.widget.MaterialItemView;

public abstract class ItemAfterClassMaterialBinding extends ViewDataBinding {
  /**
   * App-specific item view; the layout must use this class at the matching id or the subclass cast
   * fails.
   */
  @NonNull
  public final MaterialItemView aiOralPracticeItemView;

  @NonNull
  public final MaterialItemView courseMaterialItemView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCourseType;

  @NonNull
  public final ImageView ivTiaokeTag;

  /**
   * The first of nine LinearLayout fields; their shared type means only the argument position
   * tells them apart.
   */
  @NonNull
  public final LinearLayout llAfterClassItem;

  @NonNull
  public final LinearLayout llChildView;

  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final LinearLayout llCourseMaterialChildView;

  @NonNull
  public final LinearLayout llExtraItem;

  @NonNull
  public final LinearLayout llHearItem;

  @NonNull
  public final LinearLayout llNodeItem;

  @NonNull
  public final LinearLayout llReplayItem;

  @NonNull
  public final LinearLayout llTask;

  @NonNull
  public final MaterialItemView previewItemView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final MaterialItemView studyReportItemView;

  @NonNull
  public final MaterialItemView textFollowItemView;

  /**
   * The first of five plain TextView fields, which are equally easy to swap by position.
   */
  @NonNull
  public final TextView tvCourseTime;

  @NonNull
  public final TextView tvMaterialNum;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTaskNum;

  @NonNull
  public final TextView tvTurnClassName;

  @NonNull
  public final MaterialItemView wordExerciseItemView;

  /**
   * Parameters run in alphabetical order of field name. Because six MaterialItemViews, nine
   * LinearLayouts and five TextViews share types, passing two of them in the wrong order compiles
   * and silently swaps which view each field controls.
   */
  public ItemAfterClassMaterialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialItemView aiOralPracticeItemView,
      MaterialItemView courseMaterialItemView, ImageView ivArrow, ImageView ivCourseType,
      ImageView ivTiaokeTag, LinearLayout llAfterClassItem, LinearLayout llChildView,
      LinearLayout llContentLayout, LinearLayout llCourseMaterialChildView,
      LinearLayout llExtraItem, LinearLayout llHearItem, LinearLayout llNodeItem,
      LinearLayout llReplayItem, LinearLayout llTask, MaterialItemView previewItemView,
      RelativeLayout rlContent, MaterialItemView studyReportItemView,
      MaterialItemView textFollowItemView, TextView tvCourseTime, TextView tvMaterialNum,
      TextView tvNum, TextView tvTaskNum, TextView tvTurnClassName,
      MaterialItemView wordExerciseItemView) {
    // The local field count goes to the base class, which tracks that many observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.aiOralPracticeItemView = aiOralPracticeItemView;
    this.courseMaterialItemView = courseMaterialItemView;
    this.ivArrow = ivArrow;
    this.ivCourseType = ivCourseType;
    this.ivTiaokeTag = ivTiaokeTag;
    this.llAfterClassItem = llAfterClassItem;
    this.llChildView = llChildView;
    this.llContentLayout = llContentLayout;
    this.llCourseMaterialChildView = llCourseMaterialChildView;
    this.llExtraItem = llExtraItem;
    this.llHearItem = llHearItem;
    this.llNodeItem = llNodeItem;
    this.llReplayItem = llReplayItem;
    this.llTask = llTask;
    this.previewItemView = previewItemView;
    this.rlContent = rlContent;
    this.studyReportItemView = studyReportItemView;
    this.textFollowItemView = textFollowItemView;
    this.tvCourseTime = tvCourseTime;
    this.tvMaterialNum = tvMaterialNum;
    this.tvNum = tvNum;
    this.tvTaskNum = tvTaskNum;
    this.tvTurnClassName = tvTurnClassName;
    // The last assignment; all 24 fields are set before the constructor returns.
    this.wordExerciseItemView = wordExerciseItemView;
  }

  @NonNull
  public static ItemAfterClassMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes are not applied until it is added to
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAfterClassMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave attaching the returned root to the caller.
    return ViewDataBinding.<ItemAfterClassMaterialBinding>inflateInternal(inflater, R.layout.item_after_class_material, null, false, component);
  }

  @NonNull
  public static ItemAfterClassMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the container lets it supply layout params even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAfterClassMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths use the same layout id, so every binding returned holds the same 24 views.
    return ViewDataBinding.<ItemAfterClassMaterialBinding>inflateInternal(inflater, R.layout.item_after_class_material, root, attachToRoot, component);
  }

  public static ItemAfterClassMaterialBinding bind(@NonNull View view) {
    // The view must be the root of item_after_class_material for this binding type to be chosen.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAfterClassMaterialBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base binding; the cast holds only because the layout id selects this subclass.
    return (ItemAfterClassMaterialBinding)bind(component, view, R.layout.item_after_class_material);
  }
}
