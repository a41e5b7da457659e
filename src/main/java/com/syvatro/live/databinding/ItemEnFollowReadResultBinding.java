/*
 * Holds final references to the views with ids in item_en_follow_read_result, plus static inflate
 * and bind entry points tied to that layout id. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result. Unlike
 * ItemEnFollowReadBinding, this class has no field for the root view, so
 * ItemEnFollowReadResultBindingImpl keeps the root itself.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

public abstract class ItemEnFollowReadResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMyPronounce;

  @NonNull
  public final ImageView ivScore;

  @NonNull
  public final ImageView ivStandardPronounce;

  @NonNull
  public final ConstraintLayout mClContent;

  @NonNull
  public final ConstraintLayout mMyPronounceView;

  @NonNull
  public final ConstraintLayout mStandardPronounceView;

  @NonNull
  public final SuperTextView stvStandardSoundmark;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMyPronounce;

  @NonNull
  public final TextView tvMySoundmark;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvStandardPronounce;

  @NonNull
  public final TextView tvTranslation;

  @NonNull
  public final TextView tvWord;

  /**
   * Views arrive in alphabetical field order. Three ImageView and seven TextView parameters share
   * types, so swapping two of them still compiles but fills the wrong field.
   */
  public ItemEnFollowReadResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivMyPronounce, ImageView ivScore,
      ImageView ivStandardPronounce, ConstraintLayout mClContent,
      ConstraintLayout mMyPronounceView, ConstraintLayout mStandardPronounceView,
      SuperTextView stvStandardSoundmark, TextView tvContent, TextView tvMyPronounce,
      TextView tvMySoundmark, TextView tvScore, TextView tvStandardPronounce, TextView tvTranslation,
      TextView tvWord) {
    // ItemEnFollowReadResultBindingImpl passes 0 here, so the base class tracks no observed local
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMyPronounce = ivMyPronounce;
    this.ivScore = ivScore;
    this.ivStandardPronounce = ivStandardPronounce;
    this.mClContent = mClContent;
    this.mMyPronounceView = mMyPronounceView;
    this.mStandardPronounceView = mStandardPronounceView;
    this.stvStandardSoundmark = stvStandardSoundmark;
    this.tvContent = tvContent;
    this.tvMyPronounce = tvMyPronounce;
    this.tvMySoundmark = tvMySoundmark;
    this.tvScore = tvScore;
    this.tvStandardPronounce = tvStandardPronounce;
    this.tvTranslation = tvTranslation;
    this.tvWord = tvWord;
  }

  @NonNull
  public static ItemEnFollowReadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params for the root, but attachToRoot false keeps the root from
    // being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEnFollowReadResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without the layout params declared
    // on it in XML.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEnFollowReadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_en_follow_read_result and returns the binding made
    // for that layout id.
    return ViewDataBinding.<ItemEnFollowReadResultBinding>inflateInternal(inflater, R.layout.item_en_follow_read_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemEnFollowReadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload, with a null parent and no attaching.
    return ViewDataBinding.<ItemEnFollowReadResultBinding>inflateInternal(inflater, R.layout.item_en_follow_read_result, null, false, component);
  }

  public static ItemEnFollowReadResultBinding bind(@NonNull View view) {
    // Only a root view inflated from item_en_follow_read_result fits, since the lookup uses that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEnFollowReadResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding for this layout id being an ItemEnFollowReadResultBinding.
    return (ItemEnFollowReadResultBinding)bind(component, view, R.layout.item_en_follow_read_result);
  }
}
