/*
 * Holds a typed reference to the single player view of the layout activity_agvideo and offers
 * static ways to get it, either by binding an already inflated tree or by inflating the layout.
 * Each overload without a component argument fills in DataBindingUtil's default component and
 * delegates to a deprecated overload, which names the layout and casts the library's result to
 * this type.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.supinfo.JzvdStdShowTitleAfterFullscreen3;

public abstract class ActivityAgvideoBinding extends ViewDataBinding {
  @NonNull
  public final JzvdStdShowTitleAfterFullscreen3 agPlayer;

  public ActivityAgvideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JzvdStdShowTitleAfterFullscreen3 agPlayer) {
    // The count passed up sizes the base class's listener table for observable fields; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.agPlayer = agPlayer;
  }

  /**
   * Inflates nothing; the view is expected to be the root of activity_agvideo, or the result
   * cannot be this type.
   */
  public static ActivityAgvideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAgvideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAgvideoBinding)bind(component, view, R.layout.activity_agvideo);
  }

  @NonNull
  public static ActivityAgvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAgvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAgvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads end in inflateInternal with this layout resource; the
    // variant below passes a null parent and false, leaving the tree detached.
    return (ActivityAgvideoBinding)inflateInternal(inflater, R.layout.activity_agvideo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAgvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAgvideoBinding)inflateInternal(inflater, R.layout.activity_agvideo, null, false, component);
  }
}
