/*
 * Declares the typed holder for the series-videos layout. It exposes two intro TextViews and the
 * series RecyclerView, plus two bindable values: a series title string and an observable list of
 * series videos. The abstract setters leave subclasses to decide how each value affects the views.
 * The getters return the stored fields unchanged, so each is null until set. Every inflate and
 * bind overload reaches the same layout resource through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvatro.live.R;

public abstract class StudiousDetailLayoutSeriesVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView mIntroTV;

  @NonNull
  public final TextView mIntroTitleTV;

  @NonNull
  public final RecyclerView mSeriesRV;

  /**
   * getSeriesTitle returns this exactly as the last call to setSeriesTitle stored it.
   */
  @Bindable
  public String mSeriesTitle;

  @Bindable
  public ObservableArrayList mSeriesVideosVO;

  /**
   * The view arguments arrive in the order mIntroTV, mIntroTitleTV, mSeriesRV. The subclass takes
   * them from bindings indices 3, 2 and 1.
   */
  public StudiousDetailLayoutSeriesVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mIntroTV, TextView mIntroTitleTV, RecyclerView mSeriesRV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIntroTV = mIntroTV;
    this.mIntroTitleTV = mIntroTitleTV;
    this.mSeriesRV = mSeriesRV;
  }

  public abstract void setSeriesTitle(@Nullable String seriesTitle);

  @Nullable
  public String getSeriesTitle() {
    return mSeriesTitle;
  }

  public abstract void setSeriesVideosVO(@Nullable ObservableArrayList seriesVideosVO);

  @Nullable
  public ObservableArrayList getSeriesVideosVO() {
    return mSeriesVideosVO;
  }

  @NonNull
  public static StudiousDetailLayoutSeriesVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StudiousDetailLayoutSeriesVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudiousDetailLayoutSeriesVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.studious_detail_layout_series_video, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so placing the returned root view is left to
   * the caller.
   */
  @NonNull
  @Deprecated
  public static StudiousDetailLayoutSeriesVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.studious_detail_layout_series_video, null, false, component);
  }

  public static StudiousDetailLayoutSeriesVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudiousDetailLayoutSeriesVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudiousDetailLayoutSeriesVideoBinding)bind(component, view, R.layout.studious_detail_layout_series_video);
  }
}
