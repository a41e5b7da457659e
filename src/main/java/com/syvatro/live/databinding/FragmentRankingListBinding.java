/*
 * Declares the view holder for the ranking list layout, which exposes a ConstraintLayout, a
 * RecyclerView, a BoldTextView, a CommonTipsView2, a GifTipsView, a Group, a plain View and a
 * nested ItemRankingListLayoutBinding. The constructor just stores what the subclass hands it, in
 * alphabetical field order. The static inflate overloads build the layout, and bind wraps an
 * existing view. The short overloads substitute the default binding component.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.widget.tipslayout.CommonTipsView2;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;

public abstract class FragmentRankingListBinding extends ViewDataBinding {
  @NonNull
  public final CommonTipsView2 mEmptyView;

  @NonNull
  public final GifTipsView mGifTipsView;

  /**
   * A ConstraintLayout Group only controls the visibility of the views it references and draws
   * nothing itself.
   */
  @NonNull
  public final Group mGroupNoEmptyView;

  /**
   * Unlike the other fields, this is a binding for an included layout rather than a View, so its
   * views are reached through it.
   */
  @NonNull
  public final ItemRankingListLayoutBinding mMyRankingItemView;

  @NonNull
  public final View mMyRankingView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final ConstraintLayout mRoot;

  @NonNull
  public final BoldTextView mShareBtn;

  /**
   * Parameters follow alphabetical field order, so the subclass must pass views in exactly this
   * sequence.
   */
  public FragmentRankingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTipsView2 mEmptyView, GifTipsView mGifTipsView, Group mGroupNoEmptyView,
      ItemRankingListLayoutBinding mMyRankingItemView, View mMyRankingView,
      RecyclerView mRecyclerView, ConstraintLayout mRoot, BoldTextView mShareBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mEmptyView = mEmptyView;
    this.mGifTipsView = mGifTipsView;
    this.mGroupNoEmptyView = mGroupNoEmptyView;
    this.mMyRankingItemView = mMyRankingItemView;
    this.mMyRankingView = mMyRankingView;
    this.mRecyclerView = mRecyclerView;
    this.mRoot = mRoot;
    this.mShareBtn = mShareBtn;
  }

  @NonNull
  public static FragmentRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Created without a parent, so the root gets no layout params from one until it is attached.
    return ViewDataBinding.<FragmentRankingListBinding>inflateInternal(inflater, R.layout.fragment_ranking_list, null, false, component);
  }

  @NonNull
  public static FragmentRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRankingListBinding>inflateInternal(inflater, R.layout.fragment_ranking_list, root, attachToRoot, component);
  }

  public static FragmentRankingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRankingListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_ranking_list for the cast to hold.
    return (FragmentRankingListBinding)bind(component, view, R.layout.fragment_ranking_list);
  }
}
