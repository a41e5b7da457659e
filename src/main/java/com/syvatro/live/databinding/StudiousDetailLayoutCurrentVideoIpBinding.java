/*
 * Declares the binding contract for the studious_detail_layout_current_video_ip layout: four view
 * references, the StudiousDetailVideoVO variable, and an abstract setter that a concrete binding
 * implements. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, while the bind overloads attach to a view that is already
 * inflated. The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.synolor.framework.widget.imageview.round.RoundedImageView;
import com.syvatro.live.R;
import com.syvatro.live.control.studious.detail.entity.StudiousDetailVideoVO;

public abstract class StudiousDetailLayoutCurrentVideoIpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mIpArrowIv;

  @NonNull
  public final RoundedImageView mIpAvatar;

  @NonNull
  public final TextView mIpName;

  @NonNull
  public final TextView mIpProductionCountTv;

  /**
   * Holds the last VO passed to setCurrentVideoVO. getCurrentVideoVO returns it as is, possibly
   * null.
   */
  @Bindable
  public StudiousDetailVideoVO mCurrentVideoVO;

  /**
   * _localFieldCount is the number of observable slots the concrete binding registers. The view
   * arguments are stored unchanged in the final fields.
   */
  public StudiousDetailLayoutCurrentVideoIpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView mIpArrowIv, RoundedImageView mIpAvatar, TextView mIpName,
      TextView mIpProductionCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIpArrowIv = mIpArrowIv;
    this.mIpAvatar = mIpAvatar;
    this.mIpName = mIpName;
    this.mIpProductionCountTv = mIpProductionCountTv;
  }

  /**
   * StudiousDetailLayoutCurrentVideoIpBindingImpl implements this by storing the VO, marking it
   * dirty and requesting a rebind, not by updating the views at once.
   */
  public abstract void setCurrentVideoVO(@Nullable StudiousDetailVideoVO currentVideoVO);

  @Nullable
  public StudiousDetailVideoVO getCurrentVideoVO() {
    return mCurrentVideoVO;
  }

  @NonNull
  public static StudiousDetailLayoutCurrentVideoIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when it is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudiousDetailLayoutCurrentVideoIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudiousDetailLayoutCurrentVideoIpBinding>inflateInternal(inflater, R.layout.studious_detail_layout_current_video_ip, root, attachToRoot, component);
  }

  @NonNull
  public static StudiousDetailLayoutCurrentVideoIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudiousDetailLayoutCurrentVideoIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated without a parent: root is null and attachToRoot is false.
    return ViewDataBinding.<StudiousDetailLayoutCurrentVideoIpBinding>inflateInternal(inflater, R.layout.studious_detail_layout_current_video_ip, null, false, component);
  }

  public static StudiousDetailLayoutCurrentVideoIpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudiousDetailLayoutCurrentVideoIpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding that ViewDataBinding.bind creates for the view with this layout's
    // resource id, cast to this type.
    return (StudiousDetailLayoutCurrentVideoIpBinding)ViewDataBinding.bind(component, view, R.layout.studious_detail_layout_current_video_ip);
  }
}
