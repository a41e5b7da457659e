/*
 * Declares the typed holder for the series intro panel layout. It exposes a close ImageView, a
 * detail ImageView, a detail TextView, a title TextView and a ConstraintLayout, plus one bindable
 * SeriesVideoIntroVO. Subclasses must implement setSeriesVideoIntroVO, while getSeriesVideoIntroVO
 * returns the stored value unchanged and is null until one is set. The static inflate and bind
 * overloads all resolve to the same layout resource. The non-deprecated overloads pass
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.control.studious.detail.entity.SeriesVideoIntroVO;

public abstract class StudiousDetailLayoutSeriesVideoIntroBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mCloseIv;

  @NonNull
  public final ImageView mSeriesIntroDetailIv;

  @NonNull
  public final TextView mSeriesIntroDetailTv;

  @NonNull
  public final TextView mSeriesTitleTv;

  @NonNull
  public final ConstraintLayout mSeriesVideoIntroCl;

  /**
   * Holds the last value given to the setter; nothing in this class copies or observes it.
   */
  @Bindable
  public SeriesVideoIntroVO mSeriesVideoIntroVO;

  /**
   * Each view reference is assigned once here, and the fields are final, so they stay fixed for
   * the lifetime of the binding.
   */
  public StudiousDetailLayoutSeriesVideoIntroBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView mCloseIv, ImageView mSeriesIntroDetailIv,
      TextView mSeriesIntroDetailTv, TextView mSeriesTitleTv,
      ConstraintLayout mSeriesVideoIntroCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mCloseIv = mCloseIv;
    this.mSeriesIntroDetailIv = mSeriesIntroDetailIv;
    this.mSeriesIntroDetailTv = mSeriesIntroDetailTv;
    this.mSeriesTitleTv = mSeriesTitleTv;
    this.mSeriesVideoIntroCl = mSeriesVideoIntroCl;
  }

  public abstract void setSeriesVideoIntroVO(@Nullable SeriesVideoIntroVO seriesVideoIntroVO);

  @Nullable
  public SeriesVideoIntroVO getSeriesVideoIntroVO() {
    return mSeriesVideoIntroVO;
  }

  @NonNull
  public static StudiousDetailLayoutSeriesVideoIntroBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not resolved against any
   * container and the caller must attach the view.
   */
  @NonNull
  public static StudiousDetailLayoutSeriesVideoIntroBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudiousDetailLayoutSeriesVideoIntroBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.studious_detail_layout_series_video_intro, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StudiousDetailLayoutSeriesVideoIntroBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.studious_detail_layout_series_video_intro, null, false, component);
  }

  public static StudiousDetailLayoutSeriesVideoIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so the view must be one inflated from the series intro
   * layout.
   */
  @Deprecated
  public static StudiousDetailLayoutSeriesVideoIntroBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudiousDetailLayoutSeriesVideoIntroBinding)bind(component, view, R.layout.studious_detail_layout_series_video_intro);
  }
}
