/*
 * Declares the views of the ranking poster share dialog. There are fourteen: two
 * ConstraintLayouts, a Guideline, two ImageViews, three LinearLayouts, three
 * RankingPosterItemViews, a TextView and two BoldTextViews. The constructor stores each one as a
 * final field. The static inflate and bind overloads resolve a binding for
 * R.layout.dialog_share_ranking_poster. Each overload without a component adds DataBindingUtil's
 * default component and forwards to the overload that takes one.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;
import com.syvatro.live.control.tab.learn.widget.RankingPosterItemView;

public abstract class DialogShareRankingPosterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mClContent;

  @NonNull
  public final Guideline mGuidelineDesc;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final ImageView mIvPoster;

  @NonNull
  public final LinearLayout mLlBottom;

  @NonNull
  public final LinearLayout mLlSharePyq;

  @NonNull
  public final LinearLayout mLlShareWx;

  @NonNull
  public final ConstraintLayout mPosterView;

  @NonNull
  public final RankingPosterItemView mRankingPosterItemViewOne;

  @NonNull
  public final RankingPosterItemView mRankingPosterItemViewThree;

  @NonNull
  public final RankingPosterItemView mRankingPosterItemViewTwo;

  @NonNull
  public final TextView mTvCancel;

  @NonNull
  public final BoldTextView mTvClassName;

  @NonNull
  public final BoldTextView mTvDesc;

  /**
   * Parameters come in alphabetical field order, so the RankingPosterItemView arguments arrive as
   * One, Three, Two. An implementing constructor must match that order, not One, Two, Three.
   */
  public DialogShareRankingPosterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout mClContent, Guideline mGuidelineDesc,
      ImageView mIvClose, ImageView mIvPoster, LinearLayout mLlBottom, LinearLayout mLlSharePyq,
      LinearLayout mLlShareWx, ConstraintLayout mPosterView,
      RankingPosterItemView mRankingPosterItemViewOne,
      RankingPosterItemView mRankingPosterItemViewThree,
      RankingPosterItemView mRankingPosterItemViewTwo, TextView mTvCancel,
      BoldTextView mTvClassName, BoldTextView mTvDesc) {
    // _localFieldCount is the number of observed fields the superclass tracks; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.mClContent = mClContent;
    this.mGuidelineDesc = mGuidelineDesc;
    this.mIvClose = mIvClose;
    this.mIvPoster = mIvPoster;
    this.mLlBottom = mLlBottom;
    this.mLlSharePyq = mLlSharePyq;
    this.mLlShareWx = mLlShareWx;
    this.mPosterView = mPosterView;
    this.mRankingPosterItemViewOne = mRankingPosterItemViewOne;
    this.mRankingPosterItemViewThree = mRankingPosterItemViewThree;
    this.mRankingPosterItemViewTwo = mRankingPosterItemViewTwo;
    this.mTvCancel = mTvCancel;
    this.mTvClassName = mTvClassName;
    this.mTvDesc = mTvDesc;
  }

  @NonNull
  public static DialogShareRankingPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated poster to root at once; false only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogShareRankingPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShareRankingPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here or in the two-argument overload below, and both use the same
    // layout id.
    return ViewDataBinding.<DialogShareRankingPosterBinding>inflateInternal(inflater, R.layout.dialog_share_ranking_poster, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogShareRankingPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogShareRankingPosterBinding>inflateInternal(inflater, R.layout.dialog_share_ranking_poster, null, false, component);
  }

  public static DialogShareRankingPosterBinding bind(@NonNull View view) {
    // Wraps a view already inflated from dialog_share_ranking_poster instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareRankingPosterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's layout is dialog_share_ranking_poster.
    return (DialogShareRankingPosterBinding)bind(component, view, R.layout.dialog_share_ranking_poster);
  }
}
