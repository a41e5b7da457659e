/*
 * Gives typed access to the two ImageViews and one TextView of the chat row layout, plus the
 * static factories that create the binding. inflate builds a fresh tree from
 * R.layout.item_oral_chat_mine_view, and bind wraps an existing one. The variants without a
 * component pass DataBindingUtil.getDefaultComponent() on. ViewDataBinding decides which concrete
 * subclass is created, so this class only keeps the views it is handed.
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

/**
 * Holds the views of R.layout.item_oral_chat_mine_view, the student's own message in the AI oral
 * practice chat. Each field is set once in the constructor.
 */
public abstract class ItemOralChatMineViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mIvPlaySounds;

  @NonNull
  public final TextView mTvDurations;

  @NonNull
  public final ImageView mivSendLoading;

  /**
   * mIvPlaySounds and mivSendLoading are both ImageView, so swapping those two arguments compiles
   * but stores each view in the other field.
   */
  protected ItemOralChatMineViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mIvPlaySounds, TextView mTvDurations, ImageView mivSendLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIvPlaySounds = mIvPlaySounds;
    this.mTvDurations = mTvDurations;
    this.mivSendLoading = mivSendLoading;
  }

  @NonNull
  public static ItemOralChatMineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false only lends layout parameters; with true the row is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOralChatMineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOralChatMineViewBinding>inflateInternal(inflater, R.layout.item_oral_chat_mine_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOralChatMineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOralChatMineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the layout_ attributes of the row's root element are dropped.
    return ViewDataBinding.<ItemOralChatMineViewBinding>inflateInternal(inflater, R.layout.item_oral_chat_mine_view, null, false, component);
  }

  public static ItemOralChatMineViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOralChatMineViewBinding bind(@NonNull View view, @Nullable Object component) {
    // If view was already bound, the existing binding is returned rather than a new one; otherwise
    // view must be this layout's root.
    return (ItemOralChatMineViewBinding)bind(component, view, R.layout.item_oral_chat_mine_view);
  }
}
