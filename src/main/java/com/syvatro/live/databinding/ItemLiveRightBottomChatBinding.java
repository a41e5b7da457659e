/*
 * Holds the avatar image, message text and user-and-time text views of the
 * item_live_right_bottom_chat layout, along with the static ways to obtain them. inflate builds a
 * new view tree from the layout resource, with or without a parent, and bind attaches to a tree
 * that was already inflated. The short overloads add DataBindingUtil's default component before
 * forwarding.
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

public abstract class ItemLiveRightBottomChatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mIvUserAvatar;

  @NonNull
  public final TextView mTvMessage;

  @NonNull
  public final TextView mTvUserAndTime;

  /**
   * Takes the three views in avatar, message, user-and-time order and fixes them for the binding's
   * lifetime.
   */
  public ItemLiveRightBottomChatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView mIvUserAvatar, TextView mTvMessage, TextView mTvUserAndTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIvUserAvatar = mIvUserAvatar;
    this.mTvMessage = mTvMessage;
    this.mTvUserAndTime = mTvUserAndTime;
  }

  @NonNull
  public static ItemLiveRightBottomChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLiveRightBottomChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding the library builds for this layout, cast to this type.
    return ViewDataBinding.<ItemLiveRightBottomChatBinding>inflateInternal(inflater, R.layout.item_live_right_bottom_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveRightBottomChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLiveRightBottomChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so layout parameters from a parent are not applied.
    return ViewDataBinding.<ItemLiveRightBottomChatBinding>inflateInternal(inflater, R.layout.item_live_right_bottom_chat, null, false, component);
  }

  public static ItemLiveRightBottomChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveRightBottomChatBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Assumes view is the root of this layout and casts the library's result to this binding type.
    return (ItemLiveRightBottomChatBinding)bind(component, view, R.layout.item_live_right_bottom_chat);
  }
}
