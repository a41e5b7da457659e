/*
 * Holds typed references to six views of the live_preview_layout resource, among them a
 * TXCloudVideoView, a GifImageView and a SuperTextView, and offers the static ways to get an
 * instance. Each inflate or bind overload without a component argument adds
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated counterpart. Those call the
 * ViewDataBinding helpers with R.layout.live_preview_layout, which build the concrete subclass.
 * The constructor only stores views it is handed; looking them up in the tree is left to the
 * subclass.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.syvatro.live.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class LivePreviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGraphics2;

  @NonNull
  public final ImageView ivMute2;

  @NonNull
  public final GifImageView ivMute2Open;

  @NonNull
  public final ImageView ivRefresh2;

  @NonNull
  public final TXCloudVideoView mPreviewTXCloudVideoView;

  @NonNull
  public final SuperTextView stvEnterCourse;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the views arrive
   * already found and are stored as given.
   */
  public LivePreviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGraphics2, ImageView ivMute2, GifImageView ivMute2Open, ImageView ivRefresh2,
      TXCloudVideoView mPreviewTXCloudVideoView, SuperTextView stvEnterCourse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGraphics2 = ivGraphics2;
    this.ivMute2 = ivMute2;
    this.ivMute2Open = ivMute2Open;
    this.ivRefresh2 = ivRefresh2;
    this.mPreviewTXCloudVideoView = mPreviewTXCloudVideoView;
    this.stvEnterCourse = stvEnterCourse;
  }

  @NonNull
  public static LivePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters, as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LivePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding class the helper creates, so the generic result can be
    // returned as this type.
    return ViewDataBinding.<LivePreviewLayoutBinding>inflateInternal(inflater, R.layout.live_preview_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LivePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LivePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the returned tree is not attached anywhere and its
    // root's layout parameters are not resolved against a parent.
    return ViewDataBinding.<LivePreviewLayoutBinding>inflateInternal(inflater, R.layout.live_preview_layout, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from live_preview_layout rather than inflating a new
   * one.
   */
  public static LivePreviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivePreviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id mapping to this binding type.
    return (LivePreviewLayoutBinding)bind(component, view, R.layout.live_preview_layout);
  }
}
