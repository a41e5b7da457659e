/*
 * Holds typed references to the views of the item_word_follow_read layout and offers the static
 * factories that produce them. Every factory ends in one of two ViewDataBinding helpers, bind or
 * inflateInternal, always with R.layout.item_word_follow_read, and casts the result to this type.
 * The overloads without a component argument supply DataBindingUtil.getDefaultComponent() and
 * defer to their deprecated twins. The constructor sets every field once, from arguments a
 * subclass passes in, so the references are assigned by the time a factory returns.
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

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

/**
 * Left abstract because the view lookup and the rebind cycle come from a subclass, while this type
 * only fixes the set of fields and the factories.
 */
public abstract class ItemWordFollowReadBinding extends ViewDataBinding {
  /**
   * Each field below is final and set only in the constructor, so a reference never changes for
   * the life of the binding. Adding a view means adding a field, a constructor parameter and an
   * argument in the subclass at the same position.
   */
  @NonNull
  public final SuperTextView btnComplete;

  @NonNull
  public final ConstraintLayout clActiveCard;

  @NonNull
  public final ConstraintLayout clNormalCard;

  @NonNull
  public final ImageView ivNormalNoPass;

  @NonNull
  public final ImageView ivPlayPronounce;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivResetTag;

  @NonNull
  public final ImageView ivScore;

  @NonNull
  public final ImageView ivStandardPronounce;

  @NonNull
  public final LinearLayout llOperation;

  @NonNull
  public final LinearLayout llPlayPronounce;

  @NonNull
  public final LinearLayout llRecord;

  /**
   * Unlike the other fields, the subclass fills this one from slot 0 of its bindings array, which
   * is the root view, not a child found by id.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSoundmark;

  @NonNull
  public final LinearLayout llStandardPronounce;

  @NonNull
  public final LinearLayout mLlRest;

  @NonNull
  public final TextView noActiveTv;

  @NonNull
  public final RelativeLayout rlClickToStudy;

  @NonNull
  public final RelativeLayout rlNoamalScore;

  @NonNull
  public final RelativeLayout rlScore;

  @NonNull
  public final SuperTextView stvStandardSoundmark;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvMySoundmark;

  @NonNull
  public final TextView tvNormalScore;

  @NonNull
  public final TextView tvPlayPronounce;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreKey;

  @NonNull
  public final TextView tvStandardPronounce;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final View viewDivider;

  /**
   * Parameters are positional and many share a type. Two swapped ImageView or TextView arguments
   * still compile but wire each field to the other's view, so this order must match the argument
   * list the subclass passes.
   */
  public ItemWordFollowReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperTextView btnComplete, ConstraintLayout clActiveCard, ConstraintLayout clNormalCard,
      ImageView ivNormalNoPass, ImageView ivPlayPronounce, ImageView ivRecord, ImageView ivResetTag,
      ImageView ivScore, ImageView ivStandardPronounce, LinearLayout llOperation,
      LinearLayout llPlayPronounce, LinearLayout llRecord, LinearLayout llRoot,
      LinearLayout llSoundmark, LinearLayout llStandardPronounce, LinearLayout mLlRest,
      TextView noActiveTv, RelativeLayout rlClickToStudy, RelativeLayout rlNoamalScore,
      RelativeLayout rlScore, SuperTextView stvStandardSoundmark, TextView tvClick,
      TextView tvMySoundmark, TextView tvNormalScore, TextView tvPlayPronounce, TextView tvRecord,
      TextView tvScore, TextView tvScoreKey, TextView tvStandardPronounce, TextView tvTitle,
      TextView tvWord, View viewDivider) {
    // The base constructor runs before any field is set; the subclass passes 0 for
    // _localFieldCount because nothing in the layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
    this.clActiveCard = clActiveCard;
    this.clNormalCard = clNormalCard;
    this.ivNormalNoPass = ivNormalNoPass;
    this.ivPlayPronounce = ivPlayPronounce;
    this.ivRecord = ivRecord;
    this.ivResetTag = ivResetTag;
    this.ivScore = ivScore;
    this.ivStandardPronounce = ivStandardPronounce;
    this.llOperation = llOperation;
    this.llPlayPronounce = llPlayPronounce;
    this.llRecord = llRecord;
    this.llRoot = llRoot;
    this.llSoundmark = llSoundmark;
    this.llStandardPronounce = llStandardPronounce;
    this.mLlRest = mLlRest;
    this.noActiveTv = noActiveTv;
    this.rlClickToStudy = rlClickToStudy;
    this.rlNoamalScore = rlNoamalScore;
    this.rlScore = rlScore;
    this.stvStandardSoundmark = stvStandardSoundmark;
    this.tvClick = tvClick;
    this.tvMySoundmark = tvMySoundmark;
    this.tvNormalScore = tvNormalScore;
    this.tvPlayPronounce = tvPlayPronounce;
    this.tvRecord = tvRecord;
    this.tvScore = tvScore;
    this.tvScoreKey = tvScoreKey;
    this.tvStandardPronounce = tvStandardPronounce;
    this.tvTitle = tvTitle;
    this.tvWord = tvWord;
    this.viewDivider = viewDivider;
  }

  public static ItemWordFollowReadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWordFollowReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged: with true the new view is also added to root, and
    // with false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWordFollowReadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the helper returns to this type.
    return (ItemWordFollowReadBinding)bind(component, view, R.layout.item_word_follow_read);
  }

  @Deprecated
  @NonNull
  public static ItemWordFollowReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemWordFollowReadBinding)inflateInternal(inflater, R.layout.item_word_follow_read, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWordFollowReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null root and false, so the view comes back detached and its root element's layout
    // attributes are not resolved against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWordFollowReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemWordFollowReadBinding)inflateInternal(inflater, R.layout.item_word_follow_read, null, false, component);
  }
}
