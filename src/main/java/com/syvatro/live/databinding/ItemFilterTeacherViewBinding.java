/*
 * Exposes mTvTeacher, a SuperTextView from com.coorchice.library, from
 * R.layout.item_filter_teacher_view. Callers inflate the layout or bind a view already inflated
 * from it. The plain overloads add DataBindingUtil's default component and call the deprecated
 * ones, which hand the layout id to ViewDataBinding so the runtime can build the matching concrete
 * class.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

/**
 * Holds the views of R.layout.item_filter_teacher_view, one teacher of the teacher filter. Each
 * field is set once in the constructor.
 */
public abstract class ItemFilterTeacherViewBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView mTvTeacher;

  /**
   * _localFieldCount is the count of observables the subclass watches; mTvTeacher is the view the
   * subclass looked up.
   */
  protected ItemFilterTeacherViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperTextView mTvTeacher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTvTeacher = mTvTeacher;
  }

  @NonNull
  public static ItemFilterTeacherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterTeacherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is the parent for layout parameters; the view is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemFilterTeacherViewBinding>inflateInternal(inflater, R.layout.item_filter_teacher_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilterTeacherViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterTeacherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated root has no container layout parameters until it is attached
    // elsewhere.
    return ViewDataBinding.<ItemFilterTeacherViewBinding>inflateInternal(inflater, R.layout.item_filter_teacher_view, null, false, component);
  }

  public static ItemFilterTeacherViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilterTeacherViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of item_filter_teacher_view, since the lookup is by that layout
    // id.
    return (ItemFilterTeacherViewBinding)bind(component, view, R.layout.item_filter_teacher_view);
  }
}
