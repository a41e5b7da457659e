/*
 * Wraps the live_left_bottom_chat_layout layout by exposing its single RecyclerView as
 * mRvLeftBottomChat, with static factories that inflate the layout or bind a view already inflated
 * from it. The short overloads add DataBindingUtil's default component and delegate to the full
 * ones. The full ones pass R.layout.live_left_bottom_chat_layout to ViewDataBinding, which builds
 * the concrete binding and hands it the RecyclerView.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvatro.live.R;

public abstract class LiveLeftBottomChatLayoutBinding extends ViewDataBinding {
  /**
   * Final and set once; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView mRvLeftBottomChat;

  /**
   * _localFieldCount goes to the base class as the number of observable fields to track; the
   * RecyclerView is stored after the superclass call.
   */
  public LiveLeftBottomChatLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView mRvLeftBottomChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRvLeftBottomChat = mRvLeftBottomChat;
  }

  @NonNull
  public static LiveLeftBottomChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveLeftBottomChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false only uses root for layout params.
    return ViewDataBinding.<LiveLeftBottomChatLayoutBinding>inflateInternal(inflater, R.layout.live_left_bottom_chat_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LiveLeftBottomChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveLeftBottomChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<LiveLeftBottomChatLayoutBinding>inflateInternal(inflater, R.layout.live_left_bottom_chat_layout, null, false, component);
  }

  public static LiveLeftBottomChatLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveLeftBottomChatLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base lookup build the right binding for this view, and the result is
    // cast to this type.
    return (LiveLeftBottomChatLayoutBinding)bind(component, view, R.layout.live_left_bottom_chat_layout);
  }
}
