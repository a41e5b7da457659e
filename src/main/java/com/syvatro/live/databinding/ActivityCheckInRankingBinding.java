/*
 * Holds typed references to the views of the activity_check_in_ranking layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * factory without a component argument fetches DataBindingUtil's default component and delegates
 * to the overload that takes one. Every path therefore ends in ViewDataBinding.inflateInternal or
 * the inherited bind, always with the same layout id. The constructor only stores the views it
 * receives; which view lands in which field is decided by the subclass that walks the view tree.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.widget.RankingFollowTypeTabView;
import com.syvatro.live.control.tab.learn.widget.RankingTypeTabView;

/**
 * Abstract so that callers hold this type while a subclass supplies the views found in the layout;
 * every view field is final and set once, in the constructor.
 */
public abstract class ActivityCheckInRankingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final View mBack;

  @NonNull
  public final CommonTipsView mCommonTipsView;

  @NonNull
  public final View mContentView;

  @NonNull
  public final GifTipsView mGifTipsView;

  /**
   * A ConstraintLayout Group shows or hides all views it references together; mGroupEmpty below
   * works the same way for its own set of views.
   */
  @NonNull
  public final Group mGroupContent;

  @NonNull
  public final Group mGroupEmpty;

  @NonNull
  public final ConstraintLayout mLoadingAndEmptyView;

  @NonNull
  public final RankingFollowTypeTabView mRankingFollowTypeTabView;

  @NonNull
  public final RankingTypeTabView mRankingTypeTabView;

  @NonNull
  public final View mRulesDesc;

  @NonNull
  public final RecyclerView mRvLecture;

  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final View mTitleBar;

  /**
   * This is ViewPager2, so any adapter set on it must be a RecyclerView.Adapter, not a
   * PagerAdapter.
   */
  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Forwards the component, root and local field count to ViewDataBinding, then stores each view
   * exactly as passed; no argument is checked for null here.
   */
  public ActivityCheckInRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEmpty, View mBack, CommonTipsView mCommonTipsView, View mContentView,
      GifTipsView mGifTipsView, Group mGroupContent, Group mGroupEmpty,
      ConstraintLayout mLoadingAndEmptyView, RankingFollowTypeTabView mRankingFollowTypeTabView,
      RankingTypeTabView mRankingTypeTabView, View mRulesDesc, RecyclerView mRvLecture,
      View mStatusBarView, View mTitleBar, ViewPager2 mViewPager, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.mBack = mBack;
    this.mCommonTipsView = mCommonTipsView;
    this.mContentView = mContentView;
    this.mGifTipsView = mGifTipsView;
    this.mGroupContent = mGroupContent;
    this.mGroupEmpty = mGroupEmpty;
    this.mLoadingAndEmptyView = mLoadingAndEmptyView;
    this.mRankingFollowTypeTabView = mRankingFollowTypeTabView;
    this.mRankingTypeTabView = mRankingTypeTabView;
    this.mRulesDesc = mRulesDesc;
    this.mRvLecture = mRvLecture;
    this.mStatusBarView = mStatusBarView;
    this.mTitleBar = mTitleBar;
    this.mViewPager = mViewPager;
    this.tvEmpty = tvEmpty;
  }

  /**
   * Inflates under root and attaches only when attachToRoot is true, using DataBindingUtil's
   * default component, which is null when none has been set.
   */
  @NonNull
  public static ActivityCheckInRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCheckInRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns its binding; the explicit type
    // argument fixes the return type without a cast.
    return ViewDataBinding.<ActivityCheckInRankingBinding>inflateInternal(inflater, R.layout.activity_check_in_ranking, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * until the caller adds it.
   */
  @NonNull
  public static ActivityCheckInRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCheckInRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckInRankingBinding>inflateInternal(inflater, R.layout.activity_check_in_ranking, null, false, component);
  }

  /**
   * For a view that already holds this layout, such as one set with setContentView; no inflation
   * happens.
   */
  public static ActivityCheckInRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckInRankingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind resolves the binding from the layout id, so the cast holds only when the
    // view was inflated from activity_check_in_ranking.
    return (ActivityCheckInRankingBinding)bind(component, view, R.layout.activity_check_in_ranking);
  }
}
