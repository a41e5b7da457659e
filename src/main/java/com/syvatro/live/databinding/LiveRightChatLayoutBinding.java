/*
 * Holds typed references to eight views of the live_right_chat_layout resource, including the root
 * ConstraintLayout, a RecyclerView, an EmoteLayout and the input and send views. Static inflate
 * and bind overloads are the entry points; those without a component argument add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.live_right_chat_layout, which build the
 * concrete subclass. The constructor only stores the views it receives; finding them in the tree
 * is the subclass's job.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.live.widget.EmoteLayout;

public abstract class LiveRightChatLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mBtnSendEmote2;

  @NonNull
  public final TextView mClickInput2;

  @NonNull
  public final EmoteLayout mEmoteLayout2;

  @NonNull
  public final RelativeLayout mIvCloseRightChatLayout;

  @NonNull
  public final ImageView mIvSelectImg;

  /**
   * The subclass fills this from slot 0, so it is the layout's root view rather than a child.
   */
  @NonNull
  public final ConstraintLayout mRightChatLayoutRoot;

  @NonNull
  public final RecyclerView mRvRightChat;

  @NonNull
  public final LinearLayout rightChatBottomLayout;

  /**
   * Parameters are in alphabetical field order, which differs from the slot order the subclass
   * reads them in.
   */
  public LiveRightChatLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mBtnSendEmote2, TextView mClickInput2, EmoteLayout mEmoteLayout2,
      RelativeLayout mIvCloseRightChatLayout, ImageView mIvSelectImg,
      ConstraintLayout mRightChatLayoutRoot, RecyclerView mRvRightChat,
      LinearLayout rightChatBottomLayout) {
    // _root is the inflated root View; the same view is also passed as mRightChatLayoutRoot.
    super(_bindingComponent, _root, _localFieldCount);
    this.mBtnSendEmote2 = mBtnSendEmote2;
    this.mClickInput2 = mClickInput2;
    this.mEmoteLayout2 = mEmoteLayout2;
    this.mIvCloseRightChatLayout = mIvCloseRightChatLayout;
    this.mIvSelectImg = mIvSelectImg;
    this.mRightChatLayoutRoot = mRightChatLayoutRoot;
    this.mRvRightChat = mRvRightChat;
    this.rightChatBottomLayout = rightChatBottomLayout;
  }

  @NonNull
  public static LiveRightChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveRightChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class inflateInternal creates, which the type argument
    // assumes is this one.
    return ViewDataBinding.<LiveRightChatLayoutBinding>inflateInternal(inflater, R.layout.live_right_chat_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LiveRightChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveRightChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the result detached, and the root's layout parameters are
    // not resolved against a parent.
    return ViewDataBinding.<LiveRightChatLayoutBinding>inflateInternal(inflater, R.layout.live_right_chat_layout, null, false, component);
  }

  public static LiveRightChatLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from live_right_chat_layout instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveRightChatLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id mapping to this binding type.
    return (LiveRightChatLayoutBinding)bind(component, view, R.layout.live_right_chat_layout);
  }
}
