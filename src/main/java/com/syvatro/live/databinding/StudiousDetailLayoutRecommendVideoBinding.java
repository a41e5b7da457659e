/*
 * Declares the typed view holder for the recommended-videos layout. It exposes the title TextView
 * and the RecyclerView from that layout, plus a bindable observable list of videos that subclasses
 * must accept through setRecommendVideosVO. Callers get an instance either by inflating the layout
 * or by binding a view that is already inflated. Every overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource, so the
 * returned object always matches that layout.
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

public abstract class StudiousDetailLayoutRecommendVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView mIntroTitleTV;

  @NonNull
  public final RecyclerView mRecommendRV;

  /**
   * Holds the last list handed to setRecommendVideosVO, and the getter returns it unchanged, so it
   * stays null until a list is set.
   */
  @Bindable
  public ObservableArrayList mRecommendVideosVO;

  /**
   * _localFieldCount tells the base class how many observable fields this binding may listen to;
   * the subclass passes 1, for the video list.
   */
  public StudiousDetailLayoutRecommendVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mIntroTitleTV, RecyclerView mRecommendRV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIntroTitleTV = mIntroTitleTV;
    this.mRecommendRV = mRecommendRV;
  }

  @Nullable
  public ObservableArrayList getRecommendVideosVO() {
    return mRecommendVideosVO;
  }

  public abstract void setRecommendVideosVO(@Nullable ObservableArrayList recommendVideosVO);

  @NonNull
  public static StudiousDetailLayoutRecommendVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static StudiousDetailLayoutRecommendVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudiousDetailLayoutRecommendVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.studious_detail_layout_recommend_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StudiousDetailLayoutRecommendVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.studious_detail_layout_recommend_video, null, false, component);
  }

  public static StudiousDetailLayoutRecommendVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudiousDetailLayoutRecommendVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudiousDetailLayoutRecommendVideoBinding)bind(component, view, R.layout.studious_detail_layout_recommend_video);
  }
}
