/*
 * Exposes typed, final references to every view with an id in the item_en_follow_read layout, plus
 * the static entry points that create or attach such a binding. The inflate overloads that take no
 * component fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads.
 * Those hand R.layout.item_en_follow_read to ViewDataBinding.inflateInternal, while bind goes
 * through ViewDataBinding.bind with the same id and casts the result. The class is abstract: a
 * subclass finds the views and passes them once to the constructor, and the fields never change
 * after that.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.wordexercise.widget.PlayStandardView;

public abstract class ItemEnFollowReadBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView btnComplete;

  @NonNull
  public final ConstraintLayout clActiveCard;

  @NonNull
  public final ConstraintLayout clNormalCard;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivResetTag;

  /**
   * llRoot is filled from slot 0 of ItemEnFollowReadBindingImpl's bindings array, which holds the
   * layout's root view rather than a child found by id.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final ConstraintLayout mClActiveContent;

  @NonNull
  public final ConstraintLayout mClAiActiveContent;

  @NonNull
  public final ConstraintLayout mClTextActiveContent;

  @NonNull
  public final ConstraintLayout mClWordActiveContent;

  @NonNull
  public final ConstraintLayout mGroupClickStudy;

  @NonNull
  public final ImageView mIvNormalScoreTag;

  @NonNull
  public final LinearLayout mLlTextNoActiviContent;

  @NonNull
  public final PlayStandardView mPsvMyPronounce;

  @NonNull
  public final PlayStandardView mPsvRecord;

  @NonNull
  public final PlayStandardView mPsvStandardPronounce;

  @NonNull
  public final TextView mTvWordNoActive;

  @NonNull
  public final SuperTextView stvStandardSoundmark;

  @NonNull
  public final TextView tvClick;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentAi;

  @NonNull
  public final TextView tvMySoundmark;

  @NonNull
  public final TextView tvNoActiveContent;

  @NonNull
  public final TextView tvNoActiveTranslation;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTranslation;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final View viewDivider;

  /**
   * Views arrive in alphabetical field order, not layout order. Several parameters share a type,
   * such as the nine ConstraintLayouts, so a caller that swaps two of them still compiles but
   * binds the wrong view to each field.
   */
  public ItemEnFollowReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperTextView btnComplete, ConstraintLayout clActiveCard, ConstraintLayout clNormalCard,
      ImageView ivArrow, ImageView ivResetTag, ConstraintLayout llRoot,
      ConstraintLayout mClActiveContent, ConstraintLayout mClAiActiveContent,
      ConstraintLayout mClTextActiveContent, ConstraintLayout mClWordActiveContent,
      ConstraintLayout mGroupClickStudy, ImageView mIvNormalScoreTag,
      LinearLayout mLlTextNoActiviContent, PlayStandardView mPsvMyPronounce,
      PlayStandardView mPsvRecord, PlayStandardView mPsvStandardPronounce, TextView mTvWordNoActive,
      SuperTextView stvStandardSoundmark, TextView tvClick, TextView tvContent, TextView tvContentAi,
      TextView tvMySoundmark, TextView tvNoActiveContent, TextView tvNoActiveTranslation,
      TextView tvTitle, TextView tvTranslation, TextView tvWord, View viewDivider) {
    // _localFieldCount sizes the base class's table of observed local fields;
    // ItemEnFollowReadBindingImpl passes 0, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
    this.clActiveCard = clActiveCard;
    this.clNormalCard = clNormalCard;
    this.ivArrow = ivArrow;
    this.ivResetTag = ivResetTag;
    this.llRoot = llRoot;
    this.mClActiveContent = mClActiveContent;
    this.mClAiActiveContent = mClAiActiveContent;
    this.mClTextActiveContent = mClTextActiveContent;
    this.mClWordActiveContent = mClWordActiveContent;
    this.mGroupClickStudy = mGroupClickStudy;
    this.mIvNormalScoreTag = mIvNormalScoreTag;
    this.mLlTextNoActiviContent = mLlTextNoActiviContent;
    this.mPsvMyPronounce = mPsvMyPronounce;
    this.mPsvRecord = mPsvRecord;
    this.mPsvStandardPronounce = mPsvStandardPronounce;
    this.mTvWordNoActive = mTvWordNoActive;
    this.stvStandardSoundmark = stvStandardSoundmark;
    this.tvClick = tvClick;
    this.tvContent = tvContent;
    this.tvContentAi = tvContentAi;
    this.tvMySoundmark = tvMySoundmark;
    this.tvNoActiveContent = tvNoActiveContent;
    this.tvNoActiveTranslation = tvNoActiveTranslation;
    this.tvTitle = tvTitle;
    this.tvTranslation = tvTranslation;
    this.tvWord = tvWord;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static ItemEnFollowReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params for the inflated root; the
    // root is not added to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEnFollowReadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached, and the layout params declared on it in XML
    // are not built, because LayoutInflater needs a parent to build them.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEnFollowReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_en_follow_read and returns the binding created for
    // that layout id, typed as ItemEnFollowReadBinding.
    return ViewDataBinding.<ItemEnFollowReadBinding>inflateInternal(inflater, R.layout.item_en_follow_read, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemEnFollowReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload but fixed to a null parent and no attaching, so the
    // root's XML layout params are dropped.
    return ViewDataBinding.<ItemEnFollowReadBinding>inflateInternal(inflater, R.layout.item_en_follow_read, null, false, component);
  }

  public static ItemEnFollowReadBinding bind(@NonNull View view) {
    // The view must be the root of an inflated item_en_follow_read layout, because the binding is
    // looked up by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEnFollowReadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding made for R.layout.item_en_follow_read being an
    // ItemEnFollowReadBinding.
    return (ItemEnFollowReadBinding)bind(component, view, R.layout.item_en_follow_read);
  }
}
