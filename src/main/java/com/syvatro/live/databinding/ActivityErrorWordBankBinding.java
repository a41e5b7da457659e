/*
 * Gives typed access to the six identified views of the activity_error_word_bank layout: a
 * titlebar, a rules text, two RecyclerViews, a tips view and a bottom button. Static factories
 * inflate that layout through ViewDataBinding.inflateInternal or attach to an existing view with
 * bind. Overloads without a component forward DataBindingUtil.getDefaultComponent() to the
 * deprecated forms. The constructor only stores what a concrete subclass passes it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.widget.tipslayout.CommonTipsView2;
import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankBottomBtn;
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankTitlebar;

public abstract class ActivityErrorWordBankBinding extends ViewDataBinding {
  @NonNull
  public final WordBankBottomBtn bottomBtn;

  @NonNull
  public final CommonTipsView2 mCommonTipsView;

  /**
   * mRvWordList and mTopRv are separate lists, each needing its own adapter and layout manager
   * before showing items.
   */
  @NonNull
  public final RecyclerView mRvWordList;

  @NonNull
  public final RecyclerView mTopRv;

  @NonNull
  public final TextView mTvRules;

  @NonNull
  public final WordBankTitlebar titlebar;

  /**
   * The view parameters are stored in the order they arrive; a subclass must pass them in exactly
   * this order, as the shared RecyclerView type cannot catch a swap of the two lists.
   */
  public ActivityErrorWordBankBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WordBankBottomBtn bottomBtn, CommonTipsView2 mCommonTipsView,
      RecyclerView mRvWordList, RecyclerView mTopRv, TextView mTvRules,
      WordBankTitlebar titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtn = bottomBtn;
    this.mCommonTipsView = mCommonTipsView;
    this.mRvWordList = mRvWordList;
    this.mTopRv = mTopRv;
    this.mTvRules = mTvRules;
    this.titlebar = titlebar;
  }

  @NonNull
  public static ActivityErrorWordBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root has no container layout params until it is attached.
   */
  @NonNull
  public static ActivityErrorWordBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityErrorWordBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityErrorWordBankBinding>inflateInternal(inflater, R.layout.activity_error_word_bank, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityErrorWordBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityErrorWordBankBinding>inflateInternal(inflater, R.layout.activity_error_word_bank, null, false, component);
  }

  /**
   * The final cast relies on the view coming from activity_error_word_bank.
   */
  public static ActivityErrorWordBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityErrorWordBankBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityErrorWordBankBinding)bind(component, view, R.layout.activity_error_word_bank);
  }
}
