/*
 * Gives typed access to nine views of the item_ranking_list_layout layout, including a
 * RoundImageView, a ConstraintLayout, two ImageViews, two BoldTextViews, two TextViews and a plain
 * View. Static factories either inflate that layout or attach to a view already inflated from it.
 * The overloads without a component supply DataBindingUtil.getDefaultComponent() and forward to
 * the @Deprecated overloads. Those overloads call ViewDataBinding with the layout id and cast the
 * result. The constructor takes the views already located and sets the final fields once.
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

import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;
import com.syvatro.live.common.widget.RoundImageView;

public abstract class ItemRankingListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView mAvatar;

  @NonNull
  public final ConstraintLayout mClPlace;

  @NonNull
  public final ImageView mIvAvatarBorder;

  @NonNull
  public final ImageView mIvPlaceTag;

  @NonNull
  public final BoldTextView mTvNoInRanking;

  @NonNull
  public final BoldTextView mTvPlaceTag;

  @NonNull
  public final TextView mTvStudentName;

  @NonNull
  public final TextView mTvWordReadCount;

  @NonNull
  public final View mViewDivider;

  /**
   * Hands the first three arguments to ViewDataBinding and assigns the nine views to fields of the
   * same names; the order of the view parameters must match what callers pass.
   */
  public ItemRankingListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundImageView mAvatar, ConstraintLayout mClPlace,
      ImageView mIvAvatarBorder, ImageView mIvPlaceTag, BoldTextView mTvNoInRanking,
      BoldTextView mTvPlaceTag, TextView mTvStudentName, TextView mTvWordReadCount,
      View mViewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mAvatar = mAvatar;
    this.mClPlace = mClPlace;
    this.mIvAvatarBorder = mIvAvatarBorder;
    this.mIvPlaceTag = mIvPlaceTag;
    this.mTvNoInRanking = mTvNoInRanking;
    this.mTvPlaceTag = mTvPlaceTag;
    this.mTvStudentName = mTvStudentName;
    this.mTvWordReadCount = mTvWordReadCount;
    this.mViewDivider = mViewDivider;
  }

  @NonNull
  public static ItemRankingListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRankingListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attaching turned off returns the inflated tree without a parent.
    return (ItemRankingListLayoutBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_ranking_list_layout, null, false, component);
  }

  @NonNull
  public static ItemRankingListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRankingListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the inflater; true adds the new tree under root.
    return (ItemRankingListLayoutBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_ranking_list_layout, root, attachToRoot, component);
  }

  public static ItemRankingListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRankingListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding from the layout id, so view must come from
    // item_ranking_list_layout for the cast to hold.
    return (ItemRankingListLayoutBinding) ViewDataBinding.bind(component, view,
        R.layout.item_ranking_list_layout);
  }
}
