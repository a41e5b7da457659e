/*
 * Abstract holder for the activity_study_material_video layout that exposes no view fields, only
 * the root held by ViewDataBinding. The static bind and inflate overloads pass this layout's id to
 * ViewDataBinding's bind or inflateInternal and cast the result to this type. The overloads
 * without a component argument use DataBindingUtil's default component.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public abstract class ActivityStudyMaterialVideoBinding extends ViewDataBinding {
  /**
   * Only passes the component, root and local field count to ViewDataBinding, since no views are
   * stored here.
   */
  public ActivityStudyMaterialVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Binds an already inflated view of this layout with the default component.
   */
  public static ActivityStudyMaterialVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStudyMaterialVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyMaterialVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for activity_study_material_video on the view; the cast fails if it is
    // another type.
    return (ActivityStudyMaterialVideoBinding)bind(component, view, R.layout.activity_study_material_video);
  }

  @Deprecated
  @NonNull
  public static ActivityStudyMaterialVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true.
    return (ActivityStudyMaterialVideoBinding)inflateInternal(inflater, R.layout.activity_study_material_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyMaterialVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyMaterialVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, returning a detached root.
    return (ActivityStudyMaterialVideoBinding)inflateInternal(inflater, R.layout.activity_study_material_video, null, false, component);
  }
}
