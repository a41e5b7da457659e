/*
 * Exposes the five views of the item_study_material_pdf_list layout as typed final fields: the
 * root LinearLayout, two text views and two image views. The static inflate overloads create that
 * layout through the library. The bind overloads wrap a view that is already inflated. The shorter
 * overloads only add the default component, and the versions without a parent pass null and false,
 * so the view comes back unattached. Fields are assigned once, in the constructor's parameter
 * order.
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

import com.syvatro.live.R;

public abstract class ItemStudyMaterialPdfListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCompleteTag;

  @NonNull
  public final ImageView ivLastLearn;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  /**
   * Parameters follow the field order, not the layout's slot order, so a subclass must pass each
   * view to its matching position.
   */
  public ItemStudyMaterialPdfListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCompleteTag, ImageView ivLastLearn, LinearLayout llRoot,
      TextView tvName, TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCompleteTag = ivCompleteTag;
    this.ivLastLearn = ivLastLearn;
    this.llRoot = llRoot;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @NonNull
  public static ItemStudyMaterialPdfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent given with attachToRoot false supplies layout parameters, and the caller adds the
    // view itself later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStudyMaterialPdfListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStudyMaterialPdfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStudyMaterialPdfListBinding>inflateInternal(inflater, R.layout.item_study_material_pdf_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemStudyMaterialPdfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStudyMaterialPdfListBinding>inflateInternal(inflater, R.layout.item_study_material_pdf_list, null, false, component);
  }

  public static ItemStudyMaterialPdfListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStudyMaterialPdfListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library result is cast to this type, so the view must be the root of
    // item_study_material_pdf_list.
    return (ItemStudyMaterialPdfListBinding)bind(component, view, R.layout.item_study_material_pdf_list);
  }
}
