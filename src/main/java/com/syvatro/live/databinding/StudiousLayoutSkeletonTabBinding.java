/*
 * Declares the binding for the studious_layout_skeleton_tab layout. It holds five placeholder tab
 * views and one bindable ObservableFloat, mConfigAlpha. setConfigAlpha is left to a subclass,
 * which decides how the float reaches the views. The inflate and bind overloads all target
 * R.layout.studious_layout_skeleton_tab and use the default component when none is passed.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public abstract class StudiousLayoutSkeletonTabBinding extends ViewDataBinding {
  @NonNull
  public final View mTab1;

  @NonNull
  public final View mTab2;

  @NonNull
  public final View mTab3;

  @NonNull
  public final View mTab4;

  @NonNull
  public final View mTab5;

  /**
   * An observable float rather than a plain one, so a subclass can follow each change of its
   * value; it is null until set.
   */
  @Bindable
  public ObservableFloat mConfigAlpha;

  /**
   * The five tab views are stored in final fields, so they must already be the views found in the
   * inflated layout.
   */
  public StudiousLayoutSkeletonTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View mTab1, View mTab2, View mTab3, View mTab4, View mTab5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTab1 = mTab1;
    this.mTab2 = mTab2;
    this.mTab3 = mTab3;
    this.mTab4 = mTab4;
    this.mTab5 = mTab5;
  }

  @Nullable
  public ObservableFloat getConfigAlpha() {
    return mConfigAlpha;
  }

  public abstract void setConfigAlpha(@Nullable ObservableFloat configAlpha);

  @NonNull
  public static StudiousLayoutSkeletonTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StudiousLayoutSkeletonTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudiousLayoutSkeletonTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudiousLayoutSkeletonTabBinding>inflateInternal(inflater, R.layout.studious_layout_skeleton_tab, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StudiousLayoutSkeletonTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudiousLayoutSkeletonTabBinding>inflateInternal(inflater, R.layout.studious_layout_skeleton_tab, null, false, component);
  }

  /**
   * Wraps a view already inflated from studious_layout_skeleton_tab, using the default component.
   */
  public static StudiousLayoutSkeletonTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudiousLayoutSkeletonTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudiousLayoutSkeletonTabBinding)bind(component, view, R.layout.studious_layout_skeleton_tab);
  }
}
