/*
 * Declares the view handles and the bindable alpha observable for the skeleton placeholder layout,
 * plus static helpers that inflate or bind that layout. The fields are final and set once by the
 * constructor, and the implementing subclass must match its parameter order. setAlpha is left to
 * that subclass, while getAlpha only reads the stored field. Every inflate overload ends in
 * inflateInternal with the studious_detail_layout_skeleton resource, and the overloads without a
 * component argument pass the default binding component.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public abstract class StudiousDetailLayoutSkeletonBinding extends ViewDataBinding {
  @NonNull
  public final View mContent1;

  @NonNull
  public final View mContent10;

  @NonNull
  public final View mContent2;

  @NonNull
  public final View mContent3;

  @NonNull
  public final View mContent4;

  @NonNull
  public final View mContent5;

  @NonNull
  public final View mContent6;

  @NonNull
  public final View mContent7;

  @NonNull
  public final View mContent8;

  @NonNull
  public final View mContent9;

  /**
   * The four guideline handles are typed as ConstraintLayout Guidelines rather than plain Views,
   * so they are declared apart from the content views.
   */
  @NonNull
  public final Guideline mContent4StartGl;

  @NonNull
  public final Guideline mContent5StartGl;

  @NonNull
  public final Guideline mContent6StartGl;

  @NonNull
  public final Guideline mContent7StartGl;

  @NonNull
  public final View mInterval;

  /**
   * Null until setAlpha is called; the subclass reads it on each bind.
   */
  @Bindable
  public ObservableFloat mAlpha;

  /**
   * Arguments are assigned by name, so a subclass that passes views in the wrong order would swap
   * handles without any error.
   */
  public StudiousDetailLayoutSkeletonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View mContent1, View mContent10, View mContent2, View mContent3,
      View mContent4, Guideline mContent4StartGl, View mContent5, Guideline mContent5StartGl,
      View mContent6, Guideline mContent6StartGl, View mContent7, Guideline mContent7StartGl,
      View mContent8, View mContent9, View mInterval) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContent1 = mContent1;
    this.mContent10 = mContent10;
    this.mContent2 = mContent2;
    this.mContent3 = mContent3;
    this.mContent4 = mContent4;
    this.mContent4StartGl = mContent4StartGl;
    this.mContent5 = mContent5;
    this.mContent5StartGl = mContent5StartGl;
    this.mContent6 = mContent6;
    this.mContent6StartGl = mContent6StartGl;
    this.mContent7 = mContent7;
    this.mContent7StartGl = mContent7StartGl;
    this.mContent8 = mContent8;
    this.mContent9 = mContent9;
    this.mInterval = mInterval;
  }

  /**
   * The implementing subclass stores the observable, registers for its changes and requests a
   * rebind.
   */
  public abstract void setAlpha(@Nullable ObservableFloat Alpha);

  @Nullable
  public ObservableFloat getAlpha() {
    return mAlpha;
  }

  @NonNull
  public static StudiousDetailLayoutSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StudiousDetailLayoutSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudiousDetailLayoutSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudiousDetailLayoutSkeletonBinding>inflateInternal(inflater, R.layout.studious_detail_layout_skeleton, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StudiousDetailLayoutSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attaching, so the caller must add the returned root view itself.
    return ViewDataBinding.<StudiousDetailLayoutSkeletonBinding>inflateInternal(inflater, R.layout.studious_detail_layout_skeleton, null, false, component);
  }

  public static StudiousDetailLayoutSkeletonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudiousDetailLayoutSkeletonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the skeleton layout.
    return (StudiousDetailLayoutSkeletonBinding)bind(component, view, R.layout.studious_detail_layout_skeleton);
  }
}
