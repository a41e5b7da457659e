/*
 * Gives typed, final references to the views of the item_live_right_chat_friend layout, so callers
 * reach the avatar, message, emote, name/time views and the stvReacherTag label directly. The
 * inflate overloads build a new view tree and its binding in one call, while bind wraps a tree
 * inflated earlier. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and pass on to the deprecated ones.
 * ItemLiveRightChatFriendBindingImpl is the subclass that fills the fields.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

public abstract class ItemLiveRightChatFriendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mIvEmote;

  @NonNull
  public final ImageView mIvMessage;

  @NonNull
  public final ImageView mIvUserAvatar;

  @NonNull
  public final RelativeLayout mRlEmote;

  @NonNull
  public final TextView mTvMessage;

  @NonNull
  public final TextView mTvUserAndTime;

  @NonNull
  public final SuperTextView stvReacherTag;

  /**
   * Receives views the subclass has already pulled out of the layout. The seven fields are set
   * only here, so they point at the same views for the binding's whole life.
   */
  public ItemLiveRightChatFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mIvEmote, ImageView mIvMessage, ImageView mIvUserAvatar, RelativeLayout mRlEmote,
      TextView mTvMessage, TextView mTvUserAndTime, SuperTextView stvReacherTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIvEmote = mIvEmote;
    this.mIvMessage = mIvMessage;
    this.mIvUserAvatar = mIvUserAvatar;
    this.mRlEmote = mRlEmote;
    this.mTvMessage = mTvMessage;
    this.mTvUserAndTime = mTvUserAndTime;
    this.stvReacherTag = stvReacherTag;
  }

  @NonNull
  public static ItemLiveRightChatFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params to the new view, which is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveRightChatFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveRightChatFriendBinding>inflateInternal(inflater, R.layout.item_live_right_chat_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveRightChatFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveRightChatFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout params written on the layout's root element are not applied to the
    // inflated view.
    return ViewDataBinding.<ItemLiveRightChatFriendBinding>inflateInternal(inflater, R.layout.item_live_right_chat_friend, null, false, component);
  }

  public static ItemLiveRightChatFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveRightChatFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_live_right_chat_friend tree, since the lookup uses that
    // layout id; the cast exposes the typed fields.
    return (ItemLiveRightChatFriendBinding)bind(component, view, R.layout.item_live_right_chat_friend);
  }
}
