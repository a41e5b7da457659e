/*
 * Exposes the two TextViews, mTv1 and mTv2, of the item_live_right_chat_other layout as final
 * fields. The inflate overloads build the layout and binding at once, and bind wraps an existing
 * tree. Overloads lacking a component take DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated forms.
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

import com.syvatro.live.R;

public abstract class ItemLiveRightChatOtherBinding extends ViewDataBinding {
  @NonNull
  public final TextView mTv1;

  @NonNull
  public final TextView mTv2;

  /**
   * Set only by ItemLiveRightChatOtherBindingImpl, which passes slots 1 and 2 as mTv1 and mTv2.
   */
  public ItemLiveRightChatOtherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mTv1, TextView mTv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTv1 = mTv1;
    this.mTv2 = mTv2;
  }

  @NonNull
  public static ItemLiveRightChatOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root shapes the layout params but the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveRightChatOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveRightChatOtherBinding>inflateInternal(inflater, R.layout.item_live_right_chat_other, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveRightChatOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveRightChatOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so layout params on the layout's root element are dropped.
    return ViewDataBinding.<ItemLiveRightChatOtherBinding>inflateInternal(inflater, R.layout.item_live_right_chat_other, null, false, component);
  }

  public static ItemLiveRightChatOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveRightChatOtherBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be an item_live_right_chat_other root; the layout id selects the lookup and
    // the cast gives the typed fields.
    return (ItemLiveRightChatOtherBinding)bind(component, view, R.layout.item_live_right_chat_other);
  }
}
