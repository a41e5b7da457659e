/*
 * Wraps the item_offline_course_material_list layout, exposing its single identified view,
 * tvTitle, and static factories that inflate or bind it. Public inflate calls add
 * DataBindingUtil's default component and end in inflateInternal with this layout's id, while bind
 * reaches ViewDataBinding.bind with the same id. ItemOfflineCourseMaterialListBindingImpl supplies
 * tvTitle through the constructor.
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

public abstract class ItemOfflineCourseMaterialListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the Impl passes 0.
   */
  public ItemOfflineCourseMaterialListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemOfflineCourseMaterialListBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null parent and attachToRoot false, leaving the root
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOfflineCourseMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOfflineCourseMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOfflineCourseMaterialListBinding>inflateInternal(inflater, R.layout.item_offline_course_material_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemOfflineCourseMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOfflineCourseMaterialListBinding>inflateInternal(inflater, R.layout.item_offline_course_material_list, null, false, component);
  }

  public static ItemOfflineCourseMaterialListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOfflineCourseMaterialListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view that came from item_offline_course_material_list.
    return (ItemOfflineCourseMaterialListBinding)bind(component, view, R.layout.item_offline_course_material_list);
  }
}
