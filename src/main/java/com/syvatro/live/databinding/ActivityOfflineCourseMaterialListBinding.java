/*
 * Holds typed references to the views of activity_offline_course_material_list: a title bar, a
 * RecyclerView and the binding of an included item layout. The inflate overloads inflate that
 * layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is
 * already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The final fields are assigned once by the constructor,
 * which a concrete subclass calls.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.syvatro.live.R;

public abstract class ActivityOfflineCourseMaterialListBinding extends ViewDataBinding {
  @NonNull
  public final LImageRImageTitle mTitleView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A child binding, not a view; its root view is reached through getRoot().
   */
  @NonNull
  public final ItemOfflineCourseBinding topLayout;

  public ActivityOfflineCourseMaterialListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LImageRImageTitle mTitleView, RecyclerView recyclerView,
      ItemOfflineCourseBinding topLayout) {
    // _localFieldCount is handed to ViewDataBinding to size its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.mTitleView = mTitleView;
    this.recyclerView = recyclerView;
    this.topLayout = topLayout;
  }

  @NonNull
  public static ActivityOfflineCourseMaterialListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfflineCourseMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOfflineCourseMaterialListBinding>inflateInternal(inflater, R.layout.activity_offline_course_material_list, null, false, component);
  }

  @NonNull
  public static ActivityOfflineCourseMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfflineCourseMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOfflineCourseMaterialListBinding>inflateInternal(inflater, R.layout.activity_offline_course_material_list, root, attachToRoot, component);
  }

  public static ActivityOfflineCourseMaterialListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfflineCourseMaterialListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an inflated activity_offline_course_material_list.
    return (ActivityOfflineCourseMaterialListBinding)bind(component, view, R.layout.activity_offline_course_material_list);
  }
}
