/*
 * Gives typed access to ten id-bearing views of the live course's portrait layout and the static
 * factories that produce the binding. Callers use inflate to build the tree from
 * R.layout.layout_live_portraint_layout, or bind to wrap an existing one. The overloads without a
 * component forward DataBindingUtil.getDefaultComponent(). ViewDataBinding chooses the concrete
 * subclass by layout id, and the constructor only stores the views it receives, with no listeners,
 * adapters or text attached.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.live.widget.EmoteLayout;
import pl.droidsonroids.gif.GifImageView;

/**
 * Holds the views of R.layout.layout_live_portraint_layout, the portrait part of the live course:
 * title, chat list and input bar. Each field is set once in the constructor.
 */
public abstract class LayoutLivePortraintLayoutBinding extends ViewDataBinding {
  /**
   * A GifImageView from pl.droidsonroids.gif, held apart from the plain ImageView in
   * mBtnRaiseHandPor.
   */
  @NonNull
  public final GifImageView mBtnRaiseHandFGifPor;

  @NonNull
  public final ImageView mBtnRaiseHandPor;

  @NonNull
  public final ImageView mBtnSendEmote3;

  @NonNull
  public final ImageView mEditIvPor;

  /**
   * The binding adds no text watcher or editor-action handling, so reading and clearing the input
   * is left to the caller.
   */
  @NonNull
  public final EditText mEditTextPor;

  /**
   * Only the reference is held; the binding configures nothing on this EmoteLayout.
   */
  @NonNull
  public final EmoteLayout mEmoteLayout3;

  @NonNull
  public final ImageView mIvSelectImgPor;

  @NonNull
  public final LinearLayout mLlInputView;

  /**
   * This class sets no layout manager or adapter, and the list shows nothing until the caller sets
   * both.
   */
  @NonNull
  public final RecyclerView mRvPortraitChat;

  @NonNull
  public final TextView mTvTitle;

  /**
   * Four arguments are ImageView, so a swapped pair among them compiles but stores views in the
   * wrong fields.
   */
  protected LayoutLivePortraintLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GifImageView mBtnRaiseHandFGifPor, ImageView mBtnRaiseHandPor, ImageView mBtnSendEmote3, ImageView mEditIvPor, EditText mEditTextPor, EmoteLayout mEmoteLayout3, ImageView mIvSelectImgPor, LinearLayout mLlInputView, RecyclerView mRvPortraitChat, TextView mTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mBtnRaiseHandFGifPor = mBtnRaiseHandFGifPor;
    this.mBtnRaiseHandPor = mBtnRaiseHandPor;
    this.mBtnSendEmote3 = mBtnSendEmote3;
    this.mEditIvPor = mEditIvPor;
    this.mEditTextPor = mEditTextPor;
    this.mEmoteLayout3 = mEmoteLayout3;
    this.mIvSelectImgPor = mIvSelectImgPor;
    this.mLlInputView = mLlInputView;
    this.mRvPortraitChat = mRvPortraitChat;
    this.mTvTitle = mTvTitle;
  }

  @NonNull
  public static LayoutLivePortraintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the layout to root; false lets root, if not null, supply only layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLivePortraintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLivePortraintLayoutBinding>inflateInternal(inflater, R.layout.layout_live_portraint_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLivePortraintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLivePortraintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes of the root element are dropped.
    return ViewDataBinding.<LayoutLivePortraintLayoutBinding>inflateInternal(inflater, R.layout.layout_live_portraint_layout, null, false, component);
  }

  public static LayoutLivePortraintLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLivePortraintLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns a binding already stored on view if present; otherwise view must be this layout's
    // root.
    return (LayoutLivePortraintLayoutBinding)bind(component, view, R.layout.layout_live_portraint_layout);
  }
}
