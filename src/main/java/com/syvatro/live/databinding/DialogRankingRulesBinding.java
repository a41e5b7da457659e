/*
 * Declares the four views of the ranking rules dialog: two TextViews, a SuperTextView and a
 * LinearLayout. It also declares the static factories for that layout. Overloads without a
 * component supply DataBindingUtil's default one and forward. Every path ends either in
 * inflateInternal or in bind, each with R.layout.dialog_ranking_rules.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

public abstract class DialogRankingRulesBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView mNegativeTv;

  @NonNull
  public final LinearLayout mRootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The fields are final and set only here, so each binding keeps the views it was built with.
   */
  public DialogRankingRulesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperTextView mNegativeTv, LinearLayout mRootView, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mNegativeTv = mNegativeTv;
    this.mRootView = mRootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogRankingRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRankingRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so any layout parameters on the layout's root element are not applied
    // when it is inflated.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRankingRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRankingRulesBinding>inflateInternal(inflater, R.layout.dialog_ranking_rules, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogRankingRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRankingRulesBinding>inflateInternal(inflater, R.layout.dialog_ranking_rules, null, false, component);
  }

  public static DialogRankingRulesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRankingRulesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of dialog_ranking_rules; the result is cast to this type.
    return (DialogRankingRulesBinding)bind(component, view, R.layout.dialog_ranking_rules);
  }
}
