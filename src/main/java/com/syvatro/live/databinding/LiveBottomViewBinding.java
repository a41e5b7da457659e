/*
 * Gives typed access to seventeen views of the live_bottom_view layout, among them a GifImageView
 * from the pl.droidsonroids.gif library and a TextView, and supplies static inflate and bind
 * factories for that layout. Each short overload fills in DataBindingUtil's default component and
 * forwards to the full form. The full form hands R.layout.live_bottom_view to ViewDataBinding. The
 * framework then constructs the instance and feeds the views it found to the constructor, after
 * which the fields never change.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds eight ImageViews, one GifImageView, one TextView, three LinearLayouts and four
 * RelativeLayouts, all final.
 */
public abstract class LiveBottomViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mBtnRaiseHand;

  /**
   * Typed as GifImageView rather than ImageView, so callers can use that library's GIF playback on
   * it without a cast.
   */
  @NonNull
  public final GifImageView mBtnRaiseHandFGif;

  @NonNull
  public final ImageView mBtnSendEmote;

  @NonNull
  public final ImageView mBtnTuya;

  /**
   * Declared as a TextView, unlike the image fields around it, so callers can set text on it
   * directly.
   */
  @NonNull
  public final TextView mClickInput;

  @NonNull
  public final ImageView mIvCloseInput;

  @NonNull
  public final ImageView mIvSwitchCamera;

  @NonNull
  public final ImageView mIvSwitchNormalScreen;

  @NonNull
  public final ImageView mIvToggleCamera;

  @NonNull
  public final ImageView mIvToggleMicro;

  /**
   * One of three LinearLayout containers; the layout types come from the constructor's casts, so
   * changing a view's type in the XML breaks construction.
   */
  @NonNull
  public final LinearLayout mLeftTool;

  @NonNull
  public final LinearLayout mLlCloseInput;

  @NonNull
  public final LinearLayout mLlOpenInput;

  @NonNull
  public final RelativeLayout mRlSwitchCamera;

  @NonNull
  public final RelativeLayout mRlSwitchNormalScreen;

  @NonNull
  public final RelativeLayout mRlToggleCamera;

  @NonNull
  public final RelativeLayout mRlToggleMicro;

  /**
   * Parameters are sorted by field name and not grouped by type, so ImageView, GifImageView and
   * TextView arguments interleave. A positional caller must match this order, because two
   * ImageViews passed in swapped positions would still compile.
   */
  public LiveBottomViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mBtnRaiseHand, GifImageView mBtnRaiseHandFGif, ImageView mBtnSendEmote,
      ImageView mBtnTuya, TextView mClickInput, ImageView mIvCloseInput,
      ImageView mIvSwitchCamera, ImageView mIvSwitchNormalScreen, ImageView mIvToggleCamera,
      ImageView mIvToggleMicro, LinearLayout mLeftTool, LinearLayout mLlCloseInput,
      LinearLayout mLlOpenInput, RelativeLayout mRlSwitchCamera,
      RelativeLayout mRlSwitchNormalScreen, RelativeLayout mRlToggleCamera,
      RelativeLayout mRlToggleMicro) {
    // Must run before the fields are set; the assignments that follow copy each argument into the
    // field of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.mBtnRaiseHand = mBtnRaiseHand;
    this.mBtnRaiseHandFGif = mBtnRaiseHandFGif;
    this.mBtnSendEmote = mBtnSendEmote;
    this.mBtnTuya = mBtnTuya;
    this.mClickInput = mClickInput;
    this.mIvCloseInput = mIvCloseInput;
    this.mIvSwitchCamera = mIvSwitchCamera;
    this.mIvSwitchNormalScreen = mIvSwitchNormalScreen;
    this.mIvToggleCamera = mIvToggleCamera;
    this.mIvToggleMicro = mIvToggleMicro;
    this.mLeftTool = mLeftTool;
    this.mLlCloseInput = mLlCloseInput;
    this.mLlOpenInput = mLlOpenInput;
    this.mRlSwitchCamera = mRlSwitchCamera;
    this.mRlSwitchNormalScreen = mRlSwitchNormalScreen;
    this.mRlToggleCamera = mRlToggleCamera;
    this.mRlToggleMicro = mRlToggleMicro;
  }

  @NonNull
  public static LiveBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates live_bottom_view under root; attachToRoot decides whether the tree is added to root
    // or root only supplies layout params.
    return ViewDataBinding.<LiveBottomViewBinding>inflateInternal(inflater, R.layout.live_bottom_view, root, attachToRoot, component);
  }

  @NonNull
  public static LiveBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag return an unattached root that the caller must add to a
    // hierarchy.
    return ViewDataBinding.<LiveBottomViewBinding>inflateInternal(inflater, R.layout.live_bottom_view, null, false, component);
  }

  public static LiveBottomViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveBottomViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or builds the binding for an existing view using the layout id, then casts the
    // result to this type.
    return (LiveBottomViewBinding)bind(component, view, R.layout.live_bottom_view);
  }
}
