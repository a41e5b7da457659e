/*
 * Gives typed access to the views of the item_audio_new_ui layout (a LinearLayout root, two plain
 * images, a GIF image view and two text views) and provides static factories that make a binding,
 * either by inflating that layout or by attaching to a view already inflated from it. Every
 * inflate path ends in ViewDataBinding.inflateInternal and every bind path ends in
 * ViewDataBinding.bind, both with R.layout.item_audio_new_ui. The overloads without a component
 * argument use DataBindingUtil.getDefaultComponent().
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

import pl.droidsonroids.gif.GifImageView;

public abstract class ItemAudioNewUiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCompleteTag;

  @NonNull
  public final ImageView ivNoPlay;

  @NonNull
  public final GifImageView ivPlay;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvDuration;

  /**
   * The views arrive already found and cast. _localFieldCount sizes the observable-field tracking
   * in ViewDataBinding, and ItemAudioNewUiBindingImpl passes 0.
   */
  public ItemAudioNewUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCompleteTag, ImageView ivNoPlay, GifImageView ivPlay, LinearLayout llRoot,
      TextView tvAudioName, TextView tvDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCompleteTag = ivCompleteTag;
    this.ivNoPlay = ivNoPlay;
    this.ivPlay = ivPlay;
    this.llRoot = llRoot;
    this.tvAudioName = tvAudioName;
    this.tvDuration = tvDuration;
  }

  @NonNull
  public static ItemAudioNewUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAudioNewUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAudioNewUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAudioNewUiBinding>inflateInternal(inflater, R.layout.item_audio_new_ui, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAudioNewUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, and LayoutInflater drops the
    // layout_ attributes of that root.
    return ViewDataBinding.<ItemAudioNewUiBinding>inflateInternal(inflater, R.layout.item_audio_new_ui, null, false, component);
  }

  public static ItemAudioNewUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAudioNewUiBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an item_audio_new_ui inflation, so that the binding looked up has
    // this type.
    return (ItemAudioNewUiBinding)bind(component, view, R.layout.item_audio_new_ui);
  }
}
