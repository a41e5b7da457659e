/*
 * Declares the eight content view handles and the bindable alpha observable of the skeleton list
 * item layout, with static helpers that inflate or bind it. The constructor assigns each view once
 * by parameter name. setContentItemAlpha is left to an implementing subclass, and
 * getContentItemAlpha only returns the stored field. Every inflate path ends in inflateInternal
 * with studious_item_skeleton_content.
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

public abstract class StudiousItemSkeletonContentBinding extends ViewDataBinding {
  @NonNull
  public final View mContent1;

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

  /**
   * Null until setContentItemAlpha runs. The alpha value lives in the observable, not in this
   * field.
   */
  @Bindable
  public ObservableFloat mContentItemAlpha;

  /**
   * A subclass must pass the views in exactly this order, since swapped arguments would compile
   * and quietly mix up the handles.
   */
  public StudiousItemSkeletonContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View mContent1, View mContent2, View mContent3, View mContent4,
      View mContent5, View mContent6, View mContent7, View mContent8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContent1 = mContent1;
    this.mContent2 = mContent2;
    this.mContent3 = mContent3;
    this.mContent4 = mContent4;
    this.mContent5 = mContent5;
    this.mContent6 = mContent6;
    this.mContent7 = mContent7;
    this.mContent8 = mContent8;
  }

  /**
   * The implementing subclass stores the observable and schedules a rebind.
   */
  public abstract void setContentItemAlpha(@Nullable ObservableFloat contentItemAlpha);

  @Nullable
  public ObservableFloat getContentItemAlpha() {
    return mContentItemAlpha;
  }

  @NonNull
  public static StudiousItemSkeletonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StudiousItemSkeletonContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudiousItemSkeletonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<StudiousItemSkeletonContentBinding>inflateInternal(inflater, R.layout.studious_item_skeleton_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StudiousItemSkeletonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudiousItemSkeletonContentBinding>inflateInternal(inflater, R.layout.studious_item_skeleton_content, null, false, component);
  }

  public static StudiousItemSkeletonContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudiousItemSkeletonContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the skeleton item layout.
    return (StudiousItemSkeletonContentBinding)bind(component, view, R.layout.studious_item_skeleton_content);
  }
}
