/*
 * Exposes the video-play screen's player, list and title bar views as final fields, with bind and
 * inflate factories for R.layout.activity_xh_jz_video_play. Calls without a component fill in
 * DataBindingUtil.getDefaultComponent() and reach the deprecated overloads. Those overloads
 * delegate to ViewDataBinding.bind or inflateInternal and cast the result to this class.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.activity.video.XhJzVideoView;

public abstract class ActivityXhJzVideoPlayBinding extends ViewDataBinding {
  @NonNull
  public final XhJzVideoView mJzvdStd;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final ImageView titleBackImage;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final TextView titleTitleText;

  /**
   * The views arrive typed and are kept as given. The title bar is passed as its RelativeLayout,
   * as well as the back image and title text views.
   */
  public ActivityXhJzVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XhJzVideoView mJzvdStd, RecyclerView mRecyclerView, ImageView titleBackImage,
      RelativeLayout titleBarLayout, TextView titleTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mJzvdStd = mJzvdStd;
    this.mRecyclerView = mRecyclerView;
    this.titleBackImage = titleBackImage;
    this.titleBarLayout = titleBarLayout;
    this.titleTitleText = titleTitleText;
  }

  /**
   * Binds an existing view from this layout with the default component.
   */
  public static ActivityXhJzVideoPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityXhJzVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityXhJzVideoPlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityXhJzVideoPlayBinding)bind(component, view, R.layout.activity_xh_jz_video_play);
  }

  @Deprecated
  @NonNull
  public static ActivityXhJzVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the video-play layout against root, adding it only when attachToRoot is true, and
    // returns the binding cast to this class.
    return (ActivityXhJzVideoPlayBinding)inflateInternal(inflater, R.layout.activity_xh_jz_video_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityXhJzVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityXhJzVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so attachment and parent-based layout params are left to the
    // caller.
    return (ActivityXhJzVideoPlayBinding)inflateInternal(inflater, R.layout.activity_xh_jz_video_play, null, false, component);
  }
}
