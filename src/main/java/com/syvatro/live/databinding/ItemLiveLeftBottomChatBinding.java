/*
 * Exposes the emote image view and message text view of the item_live_left_bottom_chat layout,
 * together with factories that either inflate that layout or wrap an existing view. Every inflate
 * and bind overload without a component argument forwards to its component-taking twin with
 * DataBindingUtil's default component, so both routes end in the same library call.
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

import com.syvatro.live.R;

public abstract class ItemLiveLeftBottomChatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mIvEmote;

  @NonNull
  public final TextView mTvMsg;

  /**
   * Receives the views already found by the subclass, emote first, and keeps them in final fields.
   */
  public ItemLiveLeftBottomChatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView mIvEmote, TextView mTvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIvEmote = mIvEmote;
    this.mTvMsg = mTvMsg;
  }

  @NonNull
  public static ItemLiveLeftBottomChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root. Root may be null, in which
    // case no parent layout parameters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLiveLeftBottomChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveLeftBottomChatBinding>inflateInternal(inflater, R.layout.item_live_left_bottom_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveLeftBottomChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLiveLeftBottomChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ItemLiveLeftBottomChatBinding>inflateInternal(inflater, R.layout.item_live_left_bottom_chat, null, false, component);
  }

  public static ItemLiveLeftBottomChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveLeftBottomChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that already exists; the view is expected to be the root of this layout.
    return (ItemLiveLeftBottomChatBinding)bind(component, view, R.layout.item_live_left_bottom_chat);
  }
}
