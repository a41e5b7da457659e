/*
 * Holds typed references to the views of the item_study_material_left layout. It builds them
 * either by inflating that layout or by attaching to a root that is already inflated. Every
 * inflate and bind overload ends in one of two library entry points, each given
 * R.layout.item_study_material_left, and the overloads without a component fill in the library
 * default. The single view, tvTitle, is set once by the constructor.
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
import com.syvatro.live.common.widget.BoldTextView;

public abstract class ItemStudyMaterialLeftBinding extends ViewDataBinding {
  @NonNull
  public final BoldTextView tvTitle;

  public ItemStudyMaterialLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoldTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemStudyMaterialLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false lets the parent supply layout parameters, while
    // adding the view stays with the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStudyMaterialLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached, with no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStudyMaterialLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStudyMaterialLeftBinding>inflateInternal(inflater, R.layout.item_study_material_left, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemStudyMaterialLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStudyMaterialLeftBinding>inflateInternal(inflater, R.layout.item_study_material_left, null, false, component);
  }

  public static ItemStudyMaterialLeftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStudyMaterialLeftBinding bind(@NonNull View view, @Nullable Object component) {
    // The library result is cast to this type, so the view must be the root of
    // item_study_material_left.
    return (ItemStudyMaterialLeftBinding)bind(component, view, R.layout.item_study_material_left);
  }
}
