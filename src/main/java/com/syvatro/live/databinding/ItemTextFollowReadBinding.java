/*
 * Holds typed references to the views of the follow-read item layout and offers static factories
 * that inflate or bind that layout through the data binding library. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_text_follow_read. The library then
 * builds ItemTextFollowReadBindingImpl, whose constructor passes the views it found in the tree to
 * the constructor here. The non-deprecated factories only fill in
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that take a component, so all
 * paths share one layout id. Every field is final and set once in the constructor, so a binding
 * keeps pointing at the same views for its whole life.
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

public abstract class ItemTextFollowReadBinding extends ViewDataBinding {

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

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llStandardPronounce;

  @NonNull
  public final LinearLayout mLlRest;

  @NonNull
  public final RelativeLayout rlClickToStudy;

  @NonNull
  public final RelativeLayout rlNoamalScore;

  @NonNull
  public final RelativeLayout rlNormalCardTop;

  @NonNull
  public final RelativeLayout rlScore;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNoActiveContent;

  @NonNull
  public final TextView tvNoActiveTranslation;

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
  public final TextView tvTranslation;

  @NonNull
  public final View viewDivider;

  /**
   * Parameters follow the field names in alphabetical order, and a subclass must pass the views in
   * exactly that order. Many parameters share a type, so swapping two TextView arguments would
   * still compile but wire each field to the wrong view. _localFieldCount is the number of
   * observables the base class tracks.
   */
  public ItemTextFollowReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperTextView btnComplete, ConstraintLayout clActiveCard, ConstraintLayout clNormalCard,
      ImageView ivNormalNoPass, ImageView ivPlayPronounce, ImageView ivRecord,
      ImageView ivResetTag, ImageView ivScore, ImageView ivStandardPronounce,
      LinearLayout llOperation, LinearLayout llPlayPronounce, LinearLayout llRecord,
      LinearLayout llRoot, LinearLayout llStandardPronounce, LinearLayout mLlRest,
      RelativeLayout rlClickToStudy, RelativeLayout rlNoamalScore, RelativeLayout rlNormalCardTop,
      RelativeLayout rlScore, TextView tvClick, TextView tvContent, TextView tvNoActiveContent,
      TextView tvNoActiveTranslation, TextView tvNormalScore, TextView tvPlayPronounce,
      TextView tvRecord, TextView tvScore, TextView tvScoreKey, TextView tvStandardPronounce,
      TextView tvTitle, TextView tvTranslation, View viewDivider) {
    // The base class must be built first; it keeps the root view and the component before any
    // field here is assigned.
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
    this.llStandardPronounce = llStandardPronounce;
    this.mLlRest = mLlRest;
    this.rlClickToStudy = rlClickToStudy;
    this.rlNoamalScore = rlNoamalScore;
    this.rlNormalCardTop = rlNormalCardTop;
    this.rlScore = rlScore;
    this.tvClick = tvClick;
    this.tvContent = tvContent;
    this.tvNoActiveContent = tvNoActiveContent;
    this.tvNoActiveTranslation = tvNoActiveTranslation;
    this.tvNormalScore = tvNormalScore;
    this.tvPlayPronounce = tvPlayPronounce;
    this.tvRecord = tvRecord;
    this.tvScore = tvScore;
    this.tvScoreKey = tvScoreKey;
    this.tvStandardPronounce = tvStandardPronounce;
    this.tvTitle = tvTitle;
    this.tvTranslation = tvTranslation;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static ItemTextFollowReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent so the root's layout params resolve against it; with attachToRoot
    // true, the inflated view is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTextFollowReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout attributes have no parent to
    // resolve against until the caller adds the view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextFollowReadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout, so that the library builds
    // this binding type for it.
    return (ItemTextFollowReadBinding)bind(component, view, R.layout.item_text_follow_read);
  }

  @Deprecated
  @NonNull
  public static ItemTextFollowReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding in one step; the component may be
    // null.
    return (ItemTextFollowReadBinding)inflateInternal(inflater, R.layout.item_text_follow_read, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTextFollowReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null parent and attachToRoot false.
    return (ItemTextFollowReadBinding)inflateInternal(inflater, R.layout.item_text_follow_read, null, false, component);
  }

  public static ItemTextFollowReadBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from item_text_follow_read; the default
    // component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
