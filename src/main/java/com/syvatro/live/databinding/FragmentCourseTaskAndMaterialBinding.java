/*
 * Declares the typed view holder for the course task and material layout, whose single exposed
 * view is a RecyclerView, and gives callers ways to obtain one. The inflate overloads without a
 * component fill in the default binding component and forward to the deprecated overloads, which
 * inflate the layout through the library. bind does the same for a view that already exists.
 * Subclasses supply the RecyclerView from their mapped view array.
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

public abstract class FragmentCourseTaskAndMaterialBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public FragmentCourseTaskAndMaterialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentCourseTaskAndMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCourseTaskAndMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root is created unattached, and the caller must
    // add it to a hierarchy.
    return ViewDataBinding.<FragmentCourseTaskAndMaterialBinding>inflateInternal(inflater, R.layout.fragment_course_task_and_material, null, false, component);
  }

  @NonNull
  public static FragmentCourseTaskAndMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCourseTaskAndMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseTaskAndMaterialBinding>inflateInternal(inflater, R.layout.fragment_course_task_and_material, root, attachToRoot, component);
  }

  public static FragmentCourseTaskAndMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseTaskAndMaterialBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view must be the root of this layout.
    return (FragmentCourseTaskAndMaterialBinding)bind(component, view, R.layout.fragment_course_task_and_material);
  }
}
