/*
 * Declares typed, non-null handles to the seven views of the listen-live layout, plus static
 * factories that create or attach a binding for it. Callers get an instance by inflating the
 * layout through inflateInternal, which resolves the concrete subclass for
 * R.layout.activity_listen_live. They can also call bind on a view already inflated from that
 * layout. The default DataBindingComponent is used unless one of the deprecated overloads passes
 * another.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.tencent.liteav.demo.superplayer.ui.view.TXCloudVideoViewXh;

/**
 * Holds the views of R.layout.activity_listen_live, listening to a live class: video, switch button
 * and empty state. Each field is set once in the constructor.
 */
public abstract class ActivityListenLiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmptyDesc;

  @NonNull
  public final LinearLayout llEmptyLayout;

  @NonNull
  public final LinearLayout mSwitchTeacherViewLayout;

  /**
   * Custom video view type; the Impl subclass casts slot 3 of the mapped views to it, so the
   * layout must declare this exact class there.
   */
  @NonNull
  public final TXCloudVideoViewXh mTXCloudVideoView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvEmptyDesc;

  /**
   * Called only from the subclass, with the views already looked up; _localFieldCount is the
   * number of observable fields the base should track.
   */
  protected ActivityListenLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivEmptyDesc, LinearLayout llEmptyLayout, LinearLayout mSwitchTeacherViewLayout, TXCloudVideoViewXh mTXCloudVideoView, TextView title, TextView tvEmptyDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivEmptyDesc = ivEmptyDesc;
    this.llEmptyLayout = llEmptyLayout;
    this.mSwitchTeacherViewLayout = mSwitchTeacherViewLayout;
    this.mTXCloudVideoView = mTXCloudVideoView;
    this.title = title;
    this.tvEmptyDesc = tvEmptyDesc;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the new view is not added to it.
   */
  @NonNull
  public static ActivityListenLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but the caller picks the binding component.
   */
  @Deprecated
  @NonNull
  public static ActivityListenLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityListenLiveBinding>inflateInternal(inflater, R.layout.activity_listen_live, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout params.
   */
  @NonNull
  public static ActivityListenLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityListenLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityListenLiveBinding>inflateInternal(inflater, R.layout.activity_listen_live, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_listen_live layout.
   */
  public static ActivityListenLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityListenLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the library resolves for this layout id to the abstract type.
    return (ActivityListenLiveBinding)bind(component, view, R.layout.activity_listen_live);
  }
}
