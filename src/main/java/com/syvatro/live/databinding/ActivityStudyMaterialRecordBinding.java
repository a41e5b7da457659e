/*
 * Abstract holder for the activity_study_material_record layout that exposes a back ImageView, a
 * CommonTipsView2 and a RecyclerView as final fields. The fields are filled once by the
 * constructor. The static bind and inflate overloads pass this layout's id to ViewDataBinding's
 * bind or inflateInternal and cast the result to this type. The overloads without a component
 * argument use DataBindingUtil's default component.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.widget.tipslayout.CommonTipsView2;
import com.syvatro.live.R;

public abstract class ActivityStudyMaterialRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CommonTipsView2 mCommonTipsView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores views already found by the subclass; the order is ivBack, then mCommonTipsView, then
   * recyclerView, whatever slots they came from.
   */
  public ActivityStudyMaterialRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, CommonTipsView2 mCommonTipsView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.mCommonTipsView = mCommonTipsView;
    this.recyclerView = recyclerView;
  }

  /**
   * Binds a view inflated from this layout, using the default component.
   */
  public static ActivityStudyMaterialRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStudyMaterialRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument inflate with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyMaterialRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for activity_study_material_record on the view; the cast requires it to
    // be this type.
    return (ActivityStudyMaterialRecordBinding)bind(component, view, R.layout.activity_study_material_record);
  }

  @Deprecated
  @NonNull
  public static ActivityStudyMaterialRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching only when attachToRoot is true.
    return (ActivityStudyMaterialRecordBinding)inflateInternal(inflater, R.layout.activity_study_material_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyMaterialRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless convenience form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyMaterialRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the returned root is detached.
    return (ActivityStudyMaterialRecordBinding)inflateInternal(inflater, R.layout.activity_study_material_record, null, false, component);
  }
}
