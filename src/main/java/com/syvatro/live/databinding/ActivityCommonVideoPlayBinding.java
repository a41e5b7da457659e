/*
 * Gives typed access to the six views of the activity_common_video_play layout, including the
 * JzvdStdShowTitleAfterFullscreen2 player view and the LImageRImageTitle title view, along with
 * static inflate and bind factories. Overloads without a component argument use DataBindingUtil's
 * default component and delegate to the deprecated overloads, which call inflateInternal or the
 * inherited bind with this layout id. The constructor stores each view a subclass passes in.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.supinfo.JzvdStdShowTitleAfterFullscreen2;

/**
 * Every view field is final and set once, in the constructor, from views a subclass found in the
 * layout.
 */
public abstract class ActivityCommonVideoPlayBinding extends ViewDataBinding {
  @NonNull
  public final TextView mFileTitle;

  @NonNull
  public final JzvdStdShowTitleAfterFullscreen2 mJzVideo;

  /**
   * mRootCl and mVideoCl below are both ConstraintLayout fields held as separate references, so
   * each can be changed on its own.
   */
  @NonNull
  public final ConstraintLayout mRootCl;

  @NonNull
  public final LImageRImageTitle mTitleView;

  @NonNull
  public final ConstraintLayout mVideoCl;

  @NonNull
  public final TextView tvShuiYin;

  /**
   * Forwards the component, root and field count to ViewDataBinding, then stores each view exactly
   * as given, without null checks.
   */
  public ActivityCommonVideoPlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mFileTitle, JzvdStdShowTitleAfterFullscreen2 mJzVideo,
      ConstraintLayout mRootCl, LImageRImageTitle mTitleView, ConstraintLayout mVideoCl,
      TextView tvShuiYin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mFileTitle = mFileTitle;
    this.mJzVideo = mJzVideo;
    this.mRootCl = mRootCl;
    this.mTitleView = mTitleView;
    this.mVideoCl = mVideoCl;
    this.tvShuiYin = tvShuiYin;
  }

  @NonNull
  public static ActivityCommonVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null when none has been set, and attaches
    // to root only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_common_video_play and returns the binding typed by the
    // explicit type argument.
    return ViewDataBinding.<ActivityCommonVideoPlayBinding>inflateInternal(inflater, R.layout.activity_common_video_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<ActivityCommonVideoPlayBinding>inflateInternal(inflater, R.layout.activity_common_video_play, null, false, component);
  }

  public static ActivityCommonVideoPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonVideoPlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_common_video_play, since bind
    // resolves the binding from that layout id.
    return (ActivityCommonVideoPlayBinding)bind(component, view, R.layout.activity_common_video_play);
  }
}
