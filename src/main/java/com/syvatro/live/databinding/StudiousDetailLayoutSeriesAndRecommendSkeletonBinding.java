/*
 * Declares the typed holder for the skeleton placeholder layout. It exposes only the
 * StudiousDetailVideosSkeletonView inside that layout and has no bindable variables. Every inflate
 * and bind overload resolves to the same layout resource through ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent().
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
import com.syvatro.live.control.studious.detail.widget.StudiousDetailVideosSkeletonView;

public abstract class StudiousDetailLayoutSeriesAndRecommendSkeletonBinding extends ViewDataBinding {
  @NonNull
  public final StudiousDetailVideosSkeletonView mSkeletonView;

  /**
   * This layout has no observable variables, and the subclass passes 0 as _localFieldCount.
   */
  public StudiousDetailLayoutSeriesAndRecommendSkeletonBinding(Object _bindingComponent,
      View _root, int _localFieldCount, StudiousDetailVideosSkeletonView mSkeletonView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mSkeletonView = mSkeletonView;
  }

  /**
   * When attachToRoot is true the inflated view is added to root. In either case the binding for
   * the layout's top view is returned.
   */
  @NonNull
  public static StudiousDetailLayoutSeriesAndRecommendSkeletonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StudiousDetailLayoutSeriesAndRecommendSkeletonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudiousDetailLayoutSeriesAndRecommendSkeletonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.studious_detail_layout_series_and_recommend_skeleton, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StudiousDetailLayoutSeriesAndRecommendSkeletonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.studious_detail_layout_series_and_recommend_skeleton, null, false, component);
  }

  public static StudiousDetailLayoutSeriesAndRecommendSkeletonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The returned binding is cast to this type, so view must come from the skeleton layout.
   */
  @Deprecated
  public static StudiousDetailLayoutSeriesAndRecommendSkeletonBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudiousDetailLayoutSeriesAndRecommendSkeletonBinding)bind(component, view, R.layout.studious_detail_layout_series_and_recommend_skeleton);
  }
}
