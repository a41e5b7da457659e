/*
 * Holds final references to the views of the activity_online_course_detail layout, with the
 * included course item exposed as an ItemOnlineCourseBinding in layoutCourse. A subclass locates
 * the views and passes them to the constructor, which stores them once. The static inflate and
 * bind methods pass that layout id to ViewDataBinding.inflateInternal or bind, using
 * DataBindingUtil's default component when none is given.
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

import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.syvatro.live.R;

public abstract class ActivityOnlineCourseDetailBinding extends ViewDataBinding {
  /**
   * Binding of the included course item layout, not a view; its own views are reached through it.
   */
  @NonNull
  public final ItemOnlineCourseBinding layoutCourse;

  @NonNull
  public final GifTipsView mGifTipsView;

  @NonNull
  public final LinearLayout mLlEmpty;

  @NonNull
  public final TextView mLlEmptyDesc;

  @NonNull
  public final LinearLayout mLoadingLL;

  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final LImageRImageTitle mTitleView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the remaining arguments are
   * stored as received.
   */
  public ActivityOnlineCourseDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemOnlineCourseBinding layoutCourse, GifTipsView mGifTipsView,
      LinearLayout mLlEmpty, TextView mLlEmptyDesc, LinearLayout mLoadingLL, View mStatusBarView,
      LImageRImageTitle mTitleView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCourse = layoutCourse;
    this.mGifTipsView = mGifTipsView;
    this.mLlEmpty = mLlEmpty;
    this.mLlEmptyDesc = mLlEmptyDesc;
    this.mLoadingLL = mLoadingLL;
    this.mStatusBarView = mStatusBarView;
    this.mTitleView = mTitleView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityOnlineCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new root to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOnlineCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnlineCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is not attached to any container.
    return ViewDataBinding.<ActivityOnlineCourseDetailBinding>inflateInternal(inflater, R.layout.activity_online_course_detail, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOnlineCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnlineCourseDetailBinding>inflateInternal(inflater, R.layout.activity_online_course_detail, root, attachToRoot, component);
  }

  /**
   * view must be the root of an inflated activity_online_course_detail layout for the cast to
   * hold.
   */
  public static ActivityOnlineCourseDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnlineCourseDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityOnlineCourseDetailBinding)bind(component, view, R.layout.activity_online_course_detail);
  }
}
