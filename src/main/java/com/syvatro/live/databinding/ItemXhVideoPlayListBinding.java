/*
 * Holds typed references to the three views of the item_xh_video_play_list layout and the static
 * factories that create them. Every factory ends in ViewDataBinding's bind or inflateInternal with
 * R.layout.item_xh_video_play_list and casts the result to this type. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and defer to their deprecated twins.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

/**
 * Abstract: the view lookup and the rebind cycle come from a subclass, and the root view has no
 * field here.
 */
public abstract class ItemXhVideoPlayListBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView stvPoster;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVideoName;

  /**
   * tvVideoDuration and tvVideoName are both TextViews, so swapping them at a call site compiles
   * but swaps the views behind the two fields.
   */
  public ItemXhVideoPlayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperTextView stvPoster, TextView tvVideoDuration, TextView tvVideoName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stvPoster = stvPoster;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVideoName = tvVideoName;
  }

  /**
   * Uses the default component and defers to the deprecated overload.
   */
  public static ItemXhVideoPlayListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemXhVideoPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemXhVideoPlayListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows what the helper returns to this type.
    return (ItemXhVideoPlayListBinding)bind(component, view, R.layout.item_xh_video_play_list);
  }

  @Deprecated
  @NonNull
  public static ItemXhVideoPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemXhVideoPlayListBinding)inflateInternal(inflater, R.layout.item_xh_video_play_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemXhVideoPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root and false mean the view comes back detached from any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemXhVideoPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemXhVideoPlayListBinding)inflateInternal(inflater, R.layout.item_xh_video_play_list, null, false, component);
  }
}
