/*
 * Holds typed references to the views of the item_word_follow_read_result layout and the static
 * factories that create them. Each factory ends in ViewDataBinding's bind or inflateInternal with
 * R.layout.item_word_follow_read_result and casts the result to this type. The overloads lacking a
 * component supply DataBindingUtil.getDefaultComponent() and defer to their deprecated twins.
 * Unlike ItemWordFollowReadBinding, no field here refers to the root view; the subclass keeps that
 * reference itself.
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

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

/**
 * Abstract: the subclass supplies the view lookup and the rebind cycle, while this type fixes the
 * fields and the factories.
 */
public abstract class ItemWordFollowReadResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlayPronounce;

  @NonNull
  public final ImageView ivScore;

  @NonNull
  public final ImageView ivStandardPronounce;

  @NonNull
  public final LinearLayout llPlayPronounce;

  @NonNull
  public final LinearLayout llStandardPronounce;

  /**
   * mLlStandardPronounce and llStandardPronounce are separate views with separate ids (slots 8 and
   * 7 in the subclass), so the two fields are not interchangeable.
   */
  @NonNull
  public final LinearLayout mLlStandardPronounce;

  @NonNull
  public final RelativeLayout rlScore;

  @NonNull
  public final SuperTextView stvStandardSoundmark;

  @NonNull
  public final TextView tvMySoundmark;

  @NonNull
  public final TextView tvPlayPronounce;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvStandardPronounce;

  @NonNull
  public final TextView tvWord;

  /**
   * Parameters are positional and come in the order the subclass supplies them; same-typed
   * arguments swapped by mistake still compile.
   */
  public ItemWordFollowReadResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPlayPronounce, ImageView ivScore,
      ImageView ivStandardPronounce, LinearLayout llPlayPronounce, LinearLayout llStandardPronounce,
      LinearLayout mLlStandardPronounce, RelativeLayout rlScore,
      SuperTextView stvStandardSoundmark, TextView tvMySoundmark, TextView tvPlayPronounce,
      TextView tvScore, TextView tvStandardPronounce, TextView tvWord) {
    // Runs first; the subclass passes 0 for _localFieldCount because the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlayPronounce = ivPlayPronounce;
    this.ivScore = ivScore;
    this.ivStandardPronounce = ivStandardPronounce;
    this.llPlayPronounce = llPlayPronounce;
    this.llStandardPronounce = llStandardPronounce;
    this.mLlStandardPronounce = mLlStandardPronounce;
    this.rlScore = rlScore;
    this.stvStandardSoundmark = stvStandardSoundmark;
    this.tvMySoundmark = tvMySoundmark;
    this.tvPlayPronounce = tvPlayPronounce;
    this.tvScore = tvScore;
    this.tvStandardPronounce = tvStandardPronounce;
    this.tvWord = tvWord;
  }

  public static ItemWordFollowReadResultBinding bind(@NonNull View view) {
    // Fills in the default component, and the deprecated overload below does the actual bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWordFollowReadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWordFollowReadResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWordFollowReadResultBinding)bind(component, view, R.layout.item_word_follow_read_result);
  }

  @Deprecated
  @NonNull
  public static ItemWordFollowReadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the result layout into root according to attachToRoot and returns
    // the binding for the new view.
    return (ItemWordFollowReadResultBinding)inflateInternal(inflater, R.layout.item_word_follow_read_result, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWordFollowReadResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWordFollowReadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the view is returned detached, with no parent to resolve its
    // layout parameters.
    return (ItemWordFollowReadResultBinding)inflateInternal(inflater, R.layout.item_word_follow_read_result, null, false, component);
  }
}
