/*
 * Holds final references to the six views of the item_live_right_chat_mine layout: avatar,
 * name/time text, message text and image, and the emote image inside its RelativeLayout. The
 * inflate overloads create the view tree and its binding together, while bind attaches to a tree
 * that already exists. Variants without a component use DataBindingUtil.getDefaultComponent() and
 * defer to the deprecated variants. ItemLiveRightChatMineBindingImpl pulls the views out of the
 * tree and hands them to the constructor.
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

import com.syvatro.live.R;

public abstract class ItemLiveRightChatMineBinding extends ViewDataBinding {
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

  /**
   * Unlike the friend layout, this one carries no stvReacherTag view, so only six views arrive
   * here.
   */
  public ItemLiveRightChatMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mIvEmote, ImageView mIvMessage, ImageView mIvUserAvatar, RelativeLayout mRlEmote,
      TextView mTvMessage, TextView mTvUserAndTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIvEmote = mIvEmote;
    this.mIvMessage = mIvMessage;
    this.mIvUserAvatar = mIvUserAvatar;
    this.mRlEmote = mRlEmote;
    this.mTvMessage = mTvMessage;
    this.mTvUserAndTime = mTvUserAndTime;
  }

  @NonNull
  public static ItemLiveRightChatMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false leaves the new view outside root; root only decides its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveRightChatMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveRightChatMineBinding>inflateInternal(inflater, R.layout.item_live_right_chat_mine, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveRightChatMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveRightChatMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the inflated root gets no parent layout params.
    return ViewDataBinding.<ItemLiveRightChatMineBinding>inflateInternal(inflater, R.layout.item_live_right_chat_mine, null, false, component);
  }

  public static ItemLiveRightChatMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveRightChatMineBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an item_live_right_chat_mine tree; the result is cast to this type to
    // give access to the fields.
    return (ItemLiveRightChatMineBinding)bind(component, view, R.layout.item_live_right_chat_mine);
  }
}
