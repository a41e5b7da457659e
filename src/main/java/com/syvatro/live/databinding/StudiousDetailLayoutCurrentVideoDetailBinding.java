/*
 * Gives typed access to the views of the studious_detail_layout_current_video_detail layout and
 * holds one bindable StudiousDetailVideoVO. Besides several text views, the layout has four areas
 * that each pair a ConstraintLayout with an ImageView and a TextView, one of which also holds a
 * Lottie view. It also has a mask frame, a constraint Group and a nested binding for another
 * layout. Instances come from the inflate overloads, which build the tree from that layout, or
 * from bind, which wraps an existing view. The concrete subclass fills the fields through the
 * constructor and decides how setCurrentVideoVO reaches the views.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.syvatro.live.R;
import com.syvatro.live.control.studious.detail.entity.StudiousDetailVideoVO;

public abstract class StudiousDetailLayoutCurrentVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mDetailAnimCl;

  @NonNull
  public final FrameLayout mDetailMaskFl;

  @NonNull
  public final View mDetailMaskView;

  @NonNull
  public final ConstraintLayout mFavoriteCl;

  @NonNull
  public final ImageView mFavoriteIv;

  @NonNull
  public final TextView mFavoriteTv;

  @NonNull
  public final ConstraintLayout mFeedbackCl;

  @NonNull
  public final ImageView mFeedbackIv;

  @NonNull
  public final TextView mFeedbackTv;

  @NonNull
  public final View mIntervalView;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to every view it references.
   */
  @NonNull
  public final Group mIntroDetailGroup;

  @NonNull
  public final ImageView mIntroDetailIv;

  @NonNull
  public final TextView mIntroDetailTv;

  @NonNull
  public final ImageView mIntroMoreIv;

  /**
   * The binding of an included layout rather than a view. Its own views are reached through that
   * binding's fields.
   */
  @NonNull
  public final StudiousDetailLayoutCurrentVideoIpBinding mIpCl;

  /**
   * A Lottie animation view rather than a plain ImageView, so it is driven through the Lottie API.
   */
  @NonNull
  public final LottieAnimationView mLikeAv;

  @NonNull
  public final ConstraintLayout mLikeCl;

  @NonNull
  public final ImageView mLikeIv;

  @NonNull
  public final TextView mLikeTv;

  @NonNull
  public final ConstraintLayout mShareCl;

  @NonNull
  public final ImageView mShareIv;

  @NonNull
  public final TextView mShareTv;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final ConstraintLayout mVideoDetailCl;

  @NonNull
  public final TextView mVisitAmountTitleTv;

  @NonNull
  public final TextView mVisitAmountTv;

  /**
   * Holds the last value given to setCurrentVideoVO; it stays null until one is set.
   */
  @Bindable
  public StudiousDetailVideoVO mCurrentVideoVO;

  /**
   * Each view and the nested binding is stored once in a final field. _localFieldCount sizes the
   * base class's table of observed objects.
   */
  public StudiousDetailLayoutCurrentVideoDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout mDetailAnimCl, FrameLayout mDetailMaskFl,
      View mDetailMaskView, ConstraintLayout mFavoriteCl, ImageView mFavoriteIv,
      TextView mFavoriteTv, ConstraintLayout mFeedbackCl, ImageView mFeedbackIv,
      TextView mFeedbackTv, View mIntervalView, Group mIntroDetailGroup, ImageView mIntroDetailIv,
      TextView mIntroDetailTv, ImageView mIntroMoreIv,
      StudiousDetailLayoutCurrentVideoIpBinding mIpCl, LottieAnimationView mLikeAv,
      ConstraintLayout mLikeCl, ImageView mLikeIv, TextView mLikeTv, ConstraintLayout mShareCl,
      ImageView mShareIv, TextView mShareTv, TextView mTitleTv, ConstraintLayout mVideoDetailCl,
      TextView mVisitAmountTitleTv, TextView mVisitAmountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mDetailAnimCl = mDetailAnimCl;
    this.mDetailMaskFl = mDetailMaskFl;
    this.mDetailMaskView = mDetailMaskView;
    this.mFavoriteCl = mFavoriteCl;
    this.mFavoriteIv = mFavoriteIv;
    this.mFavoriteTv = mFavoriteTv;
    this.mFeedbackCl = mFeedbackCl;
    this.mFeedbackIv = mFeedbackIv;
    this.mFeedbackTv = mFeedbackTv;
    this.mIntervalView = mIntervalView;
    this.mIntroDetailGroup = mIntroDetailGroup;
    this.mIntroDetailIv = mIntroDetailIv;
    this.mIntroDetailTv = mIntroDetailTv;
    this.mIntroMoreIv = mIntroMoreIv;
    this.mIpCl = mIpCl;
    this.mLikeAv = mLikeAv;
    this.mLikeCl = mLikeCl;
    this.mLikeIv = mLikeIv;
    this.mLikeTv = mLikeTv;
    this.mShareCl = mShareCl;
    this.mShareIv = mShareIv;
    this.mShareTv = mShareTv;
    this.mTitleTv = mTitleTv;
    this.mVideoDetailCl = mVideoDetailCl;
    this.mVisitAmountTitleTv = mVisitAmountTitleTv;
    this.mVisitAmountTv = mVisitAmountTv;
  }

  /**
   * Abstract, so the concrete subclass decides how the StudiousDetailVideoVO is stored and applied
   * to the views.
   */
  public abstract void setCurrentVideoVO(@Nullable StudiousDetailVideoVO currentVideoVO);

  @Nullable
  public StudiousDetailVideoVO getCurrentVideoVO() {
    return mCurrentVideoVO;
  }

  @NonNull
  public static StudiousDetailLayoutCurrentVideoDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, which may be null when none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StudiousDetailLayoutCurrentVideoDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudiousDetailLayoutCurrentVideoDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout and wraps it in its binding. The tree is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<StudiousDetailLayoutCurrentVideoDetailBinding>inflateInternal(inflater, R.layout.studious_detail_layout_current_video_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StudiousDetailLayoutCurrentVideoDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<StudiousDetailLayoutCurrentVideoDetailBinding>inflateInternal(inflater, R.layout.studious_detail_layout_current_video_detail, null, false, component);
  }

  public static StudiousDetailLayoutCurrentVideoDetailBinding bind(@NonNull View view) {
    // Wraps an existing view with the default binding component instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudiousDetailLayoutCurrentVideoDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view built from this same layout, since bind chooses the
    // binding class by the layout id.
    return (StudiousDetailLayoutCurrentVideoDetailBinding)bind(component, view, R.layout.studious_detail_layout_current_video_detail);
  }
}
