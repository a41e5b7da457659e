/*
 * Holds final references to the views of the activity_online_course_study2 layout, among them an
 * XhSuperPlayerView and three TextViews; it has no included layout binding. A subclass finds the
 * views and passes them to the constructor, which stores each once. The static inflate and bind
 * methods pass that layout id to ViewDataBinding.inflateInternal or bind, using DataBindingUtil's
 * default component when none is given.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.demo.superplayer.xh.XhSuperPlayerView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.syvatro.live.R;

public abstract class ActivityOnlineCourseStudy2Binding extends ViewDataBinding {
  @NonNull
  public final GifTipsView mGifTipsView;

  @NonNull
  public final LinearLayout mLoadingLL;

  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final XhSuperPlayerView mSuperPlayerView;

  @NonNull
  public final LImageRImageTitle mTitleView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTltle;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the other arguments are
   * stored as received.
   */
  public ActivityOnlineCourseStudy2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, GifTipsView mGifTipsView, LinearLayout mLoadingLL, View mStatusBarView,
      XhSuperPlayerView mSuperPlayerView, LImageRImageTitle mTitleView, RecyclerView recyclerView,
      TextView tvDesc, TextView tvProgress, TextView tvTltle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mGifTipsView = mGifTipsView;
    this.mLoadingLL = mLoadingLL;
    this.mStatusBarView = mStatusBarView;
    this.mSuperPlayerView = mSuperPlayerView;
    this.mTitleView = mTitleView;
    this.recyclerView = recyclerView;
    this.tvDesc = tvDesc;
    this.tvProgress = tvProgress;
    this.tvTltle = tvTltle;
  }

  @NonNull
  public static ActivityOnlineCourseStudy2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new root to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOnlineCourseStudy2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnlineCourseStudy2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated root is returned unattached.
    return ViewDataBinding.<ActivityOnlineCourseStudy2Binding>inflateInternal(inflater, R.layout.activity_online_course_study2, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOnlineCourseStudy2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnlineCourseStudy2Binding>inflateInternal(inflater, R.layout.activity_online_course_study2, root, attachToRoot, component);
  }

  /**
   * view must be the root of an inflated activity_online_course_study2 layout for the cast to
   * hold.
   */
  public static ActivityOnlineCourseStudy2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnlineCourseStudy2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityOnlineCourseStudy2Binding)bind(component, view, R.layout.activity_online_course_study2);
  }
}
