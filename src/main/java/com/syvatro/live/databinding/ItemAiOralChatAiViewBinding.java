/*
 * Declares typed, final references to the views of the item_ai_oral_chat_ai_view layout. It also
 * offers static factories that build the binding, either by inflating that layout or by attaching
 * to a view already inflated from it. Each factory ends in a ViewDataBinding helper given the same
 * layout resource id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass finds the views and hands them to the
 * constructor, which only stores them.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAiOralChatAiViewBinding extends ViewDataBinding {
  /**
   * The two Group fields are ConstraintLayout helpers. Setting a Group's visibility applies to
   * every view it references, so a caller can show or hide a set of views with one call.
   */
  @NonNull
  public final Group mAudioCompleteGroup;

  @NonNull
  public final ImageView mIvArrow;

  @NonNull
  public final ImageView mIvAvatar;

  @NonNull
  public final ImageView mIvPlaySounds;

  @NonNull
  public final ImageView mIvTranslate;

  @NonNull
  public final Group mMsgCompleteGroup;

  @NonNull
  public final TextView mTvDurations;

  @NonNull
  public final TextView mTvEnContent;

  @NonNull
  public final TextView mTvIsGenerateVoice;

  @NonNull
  public final View mViewDivider;

  public ItemAiOralChatAiViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group mAudioCompleteGroup, ImageView mIvArrow, ImageView mIvAvatar, ImageView mIvPlaySounds,
      ImageView mIvTranslate, Group mMsgCompleteGroup, TextView mTvDurations, TextView mTvEnContent,
      TextView mTvIsGenerateVoice, View mViewDivider) {
    // _localFieldCount is the number of observable fields the binding can watch. The view
    // references below are copied as given, with no lookups.
    super(_bindingComponent, _root, _localFieldCount);
    this.mAudioCompleteGroup = mAudioCompleteGroup;
    this.mIvArrow = mIvArrow;
    this.mIvAvatar = mIvAvatar;
    this.mIvPlaySounds = mIvPlaySounds;
    this.mIvTranslate = mIvTranslate;
    this.mMsgCompleteGroup = mMsgCompleteGroup;
    this.mTvDurations = mTvDurations;
    this.mTvEnContent = mTvEnContent;
    this.mTvIsGenerateVoice = mTvIsGenerateVoice;
    this.mViewDivider = mViewDivider;
  }

  public static @NonNull ItemAiOralChatAiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ItemAiOralChatAiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching, so the caller must add the returned root
    // to a container itself.
    return (ItemAiOralChatAiViewBinding)ViewDataBinding.inflateInternal(inflater, com.syvatro.live.R.layout.item_ai_oral_chat_ai_view, null, false, component);
  }

  public static @NonNull ItemAiOralChatAiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated item is added to root. When it is false, root only
    // serves as the parent for resolving the item root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ItemAiOralChatAiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemAiOralChatAiViewBinding)ViewDataBinding.inflateInternal(inflater, com.syvatro.live.R.layout.item_ai_oral_chat_ai_view, root, attachToRoot, component);
  }

  public static ItemAiOralChatAiViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAiOralChatAiViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from this layout. The result is cast to this
    // type.
    return (ItemAiOralChatAiViewBinding)bind(component, view, com.syvatro.live.R.layout.item_ai_oral_chat_ai_view);
  }
}
