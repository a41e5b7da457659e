/*
 * Gives final, typed fields for the six views of item_live_use_list: a microphone ImageView, a GIF
 * view, a video surface, two name TextViews and a plain View. The inflate overloads create the
 * view tree and binding in one step, while bind attaches to an inflated tree. Overloads without a
 * component use DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
 * ItemLiveUseListBindingImpl looks the views up and passes them to the constructor.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.syvatro.live.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class ItemLiveUseListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMicro;

  @NonNull
  public final GifImageView mIvHandGif;

  @NonNull
  public final TXCloudVideoView mTXCloudVideoView;

  @NonNull
  public final TextView mTvName;

  @NonNull
  public final TextView mTvTeacherName;

  @NonNull
  public final View mViewStr;

  /**
   * mViewStr is typed as plain View, so only View methods are available on it without a cast.
   */
  public ItemLiveUseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMicro, GifImageView mIvHandGif, TXCloudVideoView mTXCloudVideoView,
      TextView mTvName, TextView mTvTeacherName, View mViewStr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMicro = ivMicro;
    this.mIvHandGif = mIvHandGif;
    this.mTXCloudVideoView = mTXCloudVideoView;
    this.mTvName = mTvName;
    this.mTvTeacherName = mTvTeacherName;
    this.mViewStr = mViewStr;
  }

  @NonNull
  public static ItemLiveUseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params while attachToRoot is false; adding the view to a parent is
    // left to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveUseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveUseListBinding>inflateInternal(inflater, R.layout.item_live_use_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveUseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveUseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent: the inflated root keeps no layout params from a parent.
    return ViewDataBinding.<ItemLiveUseListBinding>inflateInternal(inflater, R.layout.item_live_use_list, null, false, component);
  }

  public static ItemLiveUseListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveUseListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_live_use_list tree; the cast gives the typed fields.
    return (ItemLiveUseListBinding)bind(component, view, R.layout.item_live_use_list);
  }
}
