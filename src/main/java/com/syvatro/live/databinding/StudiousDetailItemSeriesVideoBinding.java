/*
 * Declares the binding type for the series-video list item layout. It holds the three views the
 * layout exposes by id (a spacing view, a rounded poster image and a title text) and the bound
 * StudiousDetailVideoVO. It also provides static factories that inflate the layout or attach to an
 * already inflated view. A subclass supplies setSeriesVideoVO, which stores the item and schedules
 * a rebind; the getter only returns the stored field. Every inflate and bind variant ends in
 * ViewDataBinding.inflateInternal or bind with the same layout resource.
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
import androidx.databinding.ViewDataBinding;

import com.synolor.framework.widget.imageview.round.RoundedImageView;
import com.syvatro.live.R;
import com.syvatro.live.control.studious.detail.entity.StudiousDetailVideoVO;

public abstract class StudiousDetailItemSeriesVideoBinding extends ViewDataBinding {
  @NonNull
  public final View mLastSpacingView;

  @NonNull
  public final RoundedImageView mPosterIV;

  @NonNull
  public final TextView mVideoTitle;

  /**
   * The subclass's binding pass reads this field. It stays null until setSeriesVideoVO is called,
   * and null is accepted, which leaves the item's views blank.
   */
  @Bindable
  public StudiousDetailVideoVO mSeriesVideoVO;

  public StudiousDetailItemSeriesVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View mLastSpacingView, RoundedImageView mPosterIV,
      TextView mVideoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLastSpacingView = mLastSpacingView;
    this.mPosterIV = mPosterIV;
    this.mVideoTitle = mVideoTitle;
  }

  public abstract void setSeriesVideoVO(@Nullable StudiousDetailVideoVO seriesVideoVO);

  @Nullable
  public StudiousDetailVideoVO getSeriesVideoVO() {
    return mSeriesVideoVO;
  }

  @NonNull
  public static StudiousDetailItemSeriesVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root is not added to any container and
   * its layout parameters are not resolved against one.
   */
  @NonNull
  public static StudiousDetailItemSeriesVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudiousDetailItemSeriesVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudiousDetailItemSeriesVideoBinding>inflateInternal(inflater, R.layout.studious_detail_item_series_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StudiousDetailItemSeriesVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudiousDetailItemSeriesVideoBinding>inflateInternal(inflater, R.layout.studious_detail_item_series_video, null, false, component);
  }

  /**
   * Attaches to a view tree already inflated from studious_detail_item_series_video, using the
   * default binding component.
   */
  public static StudiousDetailItemSeriesVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudiousDetailItemSeriesVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudiousDetailItemSeriesVideoBinding)bind(component, view, R.layout.studious_detail_item_series_video);
  }
}
