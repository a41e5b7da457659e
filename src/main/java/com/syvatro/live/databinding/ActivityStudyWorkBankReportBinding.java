/*
 * Gives typed access to the views of the word-bank study report layout, found once when the layout
 * is inflated or bound. Every static factory ends in the data binding runtime, keyed by
 * R.layout.activity_study_work_bank_report: inflateInternal builds a new view tree, while bind
 * wraps a tree that already exists. The runtime builds the concrete subclass, which looks up each
 * view and passes it to the constructor here. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankBottomBtn;

public abstract class ActivityStudyWorkBankReportBinding extends ViewDataBinding {
  /**
   * Each view field is final and set only in the constructor, so a binding keeps pointing at the
   * views of the tree it was built for.
   */
  @NonNull
  public final WordBankBottomBtn bottomBtn;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout mLlNewWord;

  @NonNull
  public final LinearLayout mLlUnfamiliarWord;

  @NonNull
  public final BoldTextView mTvCountTitle;

  @NonNull
  public final BoldTextView mTvCountTitle2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BoldTextView tvMinute;

  @NonNull
  public final BoldTextView tvSeconds;

  @NonNull
  public final BoldTextView tvlearnedWords;

  @NonNull
  public final BoldTextView tvlearnedWords2;

  @NonNull
  public final BoldTextView tvtotalWords;

  @NonNull
  public final BoldTextView tvtotalWords2;

  /**
   * The constructor only stores view references that arrive already cast, so a change to the
   * parameter order must be matched by the subclass that makes the call.
   */
  public ActivityStudyWorkBankReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WordBankBottomBtn bottomBtn, ImageView ivBack,
      LinearLayout mLlNewWord, LinearLayout mLlUnfamiliarWord, BoldTextView mTvCountTitle,
      BoldTextView mTvCountTitle2, RecyclerView recyclerView, BoldTextView tvMinute,
      BoldTextView tvSeconds, BoldTextView tvlearnedWords, BoldTextView tvlearnedWords2,
      BoldTextView tvtotalWords, BoldTextView tvtotalWords2) {
    // The local field count sizes the runtime's table of observed fields; the subclass passes 0,
    // so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtn = bottomBtn;
    this.ivBack = ivBack;
    this.mLlNewWord = mLlNewWord;
    this.mLlUnfamiliarWord = mLlUnfamiliarWord;
    this.mTvCountTitle = mTvCountTitle;
    this.mTvCountTitle2 = mTvCountTitle2;
    this.recyclerView = recyclerView;
    this.tvMinute = tvMinute;
    this.tvSeconds = tvSeconds;
    this.tvlearnedWords = tvlearnedWords;
    this.tvlearnedWords2 = tvlearnedWords2;
    this.tvtotalWords = tvtotalWords;
    this.tvtotalWords2 = tvtotalWords2;
  }

  /**
   * As with LayoutInflater.inflate, attachToRoot decides whether the new tree is added to root or
   * root only supplies layout parameters.
   */
  @NonNull
  public static ActivityStudyWorkBankReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyWorkBankReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for its root; the generic type
    // argument gives the result its type.
    return ViewDataBinding.<ActivityStudyWorkBankReportBinding>inflateInternal(inflater, R.layout.activity_study_work_bank_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyWorkBankReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyWorkBankReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false builds the tree detached, so the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<ActivityStudyWorkBankReportBinding>inflateInternal(inflater, R.layout.activity_study_work_bank_report, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityStudyWorkBankReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyWorkBankReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the runtime returning a binding for activity_study_work_bank_report, so
    // the view must come from that layout.
    return (ActivityStudyWorkBankReportBinding)bind(component, view, R.layout.activity_study_work_bank_report);
  }
}
