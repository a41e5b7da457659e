/*
 * Gives typed access to the sixteen views of the item_class_material layout (a MaterialItemView,
 * three images, six LinearLayouts, one RelativeLayout and five text views) and provides static
 * factories that make a binding by inflating that layout or by attaching to an already inflated
 * view. Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload
 * ends in ViewDataBinding.bind, with R.layout.item_class_material. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The view fields are final and are
 * set only by the constructor.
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

public abstract class ItemClassMaterialBinding extends ViewDataBinding {
  @NonNull
  public final MaterialItemView courseMaterialItemView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCourseType;

  @NonNull
  public final ImageView ivTiaokeTag;

  @NonNull
  public final LinearLayout llChildView;

  /**
   * llContentLayout is the root of the layout; ItemClassMaterialBindingImpl fills it from slot 0.
   */
  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final LinearLayout llCourseMaterialChildView;

  @NonNull
  public final LinearLayout llExtraItem;

  @NonNull
  public final LinearLayout llNodeItem;

  @NonNull
  public final LinearLayout llTask;

  @NonNull
  public final RelativeLayout rlContent;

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

  /**
   * The parameters are in alphabetical order of field name, not the order the views sit in the
   * layout, so each caller must match every view to its name.
   */
  public ItemClassMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialItemView courseMaterialItemView, ImageView ivArrow, ImageView ivCourseType,
      ImageView ivTiaokeTag, LinearLayout llChildView, LinearLayout llContentLayout,
      LinearLayout llCourseMaterialChildView, LinearLayout llExtraItem, LinearLayout llNodeItem,
      LinearLayout llTask, RelativeLayout rlContent, TextView tvCourseTime, TextView tvMaterialNum,
      TextView tvNum, TextView tvTaskNum, TextView tvTurnClassName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseMaterialItemView = courseMaterialItemView;
    this.ivArrow = ivArrow;
    this.ivCourseType = ivCourseType;
    this.ivTiaokeTag = ivTiaokeTag;
    this.llChildView = llChildView;
    this.llContentLayout = llContentLayout;
    this.llCourseMaterialChildView = llCourseMaterialChildView;
    this.llExtraItem = llExtraItem;
    this.llNodeItem = llNodeItem;
    this.llTask = llTask;
    this.rlContent = rlContent;
    this.tvCourseTime = tvCourseTime;
    this.tvMaterialNum = tvMaterialNum;
    this.tvNum = tvNum;
    this.tvTaskNum = tvTaskNum;
    this.tvTurnClassName = tvTurnClassName;
  }

  @NonNull
  public static ItemClassMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters, and the caller adds the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemClassMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClassMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemClassMaterialBinding>inflateInternal(inflater, R.layout.item_class_material, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemClassMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent; LayoutInflater ignores the root's layout_ attributes.
    return ViewDataBinding.<ItemClassMaterialBinding>inflateInternal(inflater, R.layout.item_class_material, null, false, component);
  }

  public static ItemClassMaterialBinding bind(@NonNull View view) {
    // Attaches to existing views instead of inflating, for a view already built from
    // item_class_material.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassMaterialBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view by the item_class_material id and casts it to this type.
    return (ItemClassMaterialBinding)bind(component, view, R.layout.item_class_material);
  }
}
