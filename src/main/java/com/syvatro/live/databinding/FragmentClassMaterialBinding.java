/*
 * Gives typed access to the fragment_class_material layout, whose only named view is a
 * RecyclerView. The inflate overloads end in inflateInternal with
 * R.layout.fragment_class_material, and the bind overloads end in the library's bind with the same
 * id. Forms without a component argument use DataBindingUtil's default component, and forms
 * without a parent leave the view unattached.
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

import com.syvatro.live.R;

public abstract class FragmentClassMaterialBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public FragmentClassMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    // _localFieldCount is passed through unchanged; it is the number of observed fields that a
    // subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentClassMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers without a custom DataBindingComponent can use this
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentClassMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClassMaterialBinding>inflateInternal(inflater, R.layout.fragment_class_material, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClassMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentClassMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root's XML layout params are not applied to
    // a container.
    return ViewDataBinding.<FragmentClassMaterialBinding>inflateInternal(inflater, R.layout.fragment_class_material, null, false, component);
  }

  public static FragmentClassMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClassMaterialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from fragment_class_material.
    return (FragmentClassMaterialBinding)bind(component, view, R.layout.fragment_class_material);
  }
}
