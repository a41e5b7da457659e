/*
 * Declares the binding for the studious_item_video layout. It holds that layout's views as final
 * fields, plus two bindable values: the playing state and the StudiousVO shown in the row. The
 * constructor only stores views that a subclass has already found and cast, and setIsPlaying and
 * setVideoData are left to that subclass, which decides how changes reach the views. Every inflate
 * overload ends in inflateInternal with R.layout.studious_item_video. bind attaches to a view of
 * that layout that already exists, using the default component when none is given.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.synolor.framework.widget.imageview.round.RoundImageViewWhiteStroke;
import com.synolor.framework.widget.imageview.round.RoundedImageView;
import com.syvatro.live.R;
import com.syvatro.live.control.studious.homepage.common.StudiousListAdapter;
import com.syvatro.live.control.studious.homepage.common.widget.StudiousVideoTitleView;

public abstract class StudiousItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageViewWhiteStroke mAvatarIv;

  @NonNull
  public final View mBlank;

  @NonNull
  public final ConstraintLayout mIpCl;

  @NonNull
  public final LottieAnimationView mLikeAv;

  @NonNull
  public final ImageView mLikeIv;

  @NonNull
  public final ConstraintLayout mLikeLL;

  @NonNull
  public final TextView mLikeTv;

  @NonNull
  public final View mLine;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final ImageView mPeopleIv;

  @NonNull
  public final LinearLayout mPeopleLl;

  @NonNull
  public final TextView mPeopleTv;

  @NonNull
  public final RoundedImageView mPosterIV;

  @NonNull
  public final FrameLayout mShareFl;

  @NonNull
  public final ImageView mShareIv;

  @NonNull
  public final TextView mSloganTv;

  @NonNull
  public final RoundedImageView mTimeBackground;

  @NonNull
  public final StudiousVideoTitleView mTitleTv;

  @NonNull
  public final View mTopBlank;

  @NonNull
  public final FrameLayout mVideoContainerFL;

  @NonNull
  public final TextView mVideoDurationTv;

  /**
   * A nullable Boolean, so it has three states: true, false and unset. The getter returns it as
   * is, with no default.
   */
  @Bindable
  public Boolean mIsPlaying;

  /**
   * The row's data object, null until it is set; the subclass decides what a null value shows.
   */
  @Bindable
  public StudiousListAdapter.StudiousVO mVideoData;

  /**
   * _localFieldCount is how many observable values the subclass tracks. Each view argument must
   * already be the matching view from the inflated layout, because the fields are final and are
   * assigned only here.
   */
  public StudiousItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageViewWhiteStroke mAvatarIv, View mBlank, ConstraintLayout mIpCl,
      LottieAnimationView mLikeAv, ImageView mLikeIv, ConstraintLayout mLikeLL, TextView mLikeTv,
      View mLine, TextView mNameTv, ImageView mPeopleIv, LinearLayout mPeopleLl, TextView mPeopleTv,
      RoundedImageView mPosterIV, FrameLayout mShareFl, ImageView mShareIv, TextView mSloganTv,
      RoundedImageView mTimeBackground, StudiousVideoTitleView mTitleTv, View mTopBlank,
      FrameLayout mVideoContainerFL, TextView mVideoDurationTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mAvatarIv = mAvatarIv;
    this.mBlank = mBlank;
    this.mIpCl = mIpCl;
    this.mLikeAv = mLikeAv;
    this.mLikeIv = mLikeIv;
    this.mLikeLL = mLikeLL;
    this.mLikeTv = mLikeTv;
    this.mLine = mLine;
    this.mNameTv = mNameTv;
    this.mPeopleIv = mPeopleIv;
    this.mPeopleLl = mPeopleLl;
    this.mPeopleTv = mPeopleTv;
    this.mPosterIV = mPosterIV;
    this.mShareFl = mShareFl;
    this.mShareIv = mShareIv;
    this.mSloganTv = mSloganTv;
    this.mTimeBackground = mTimeBackground;
    this.mTitleTv = mTitleTv;
    this.mTopBlank = mTopBlank;
    this.mVideoContainerFL = mVideoContainerFL;
    this.mVideoDurationTv = mVideoDurationTv;
  }

  @Nullable
  public Boolean getIsPlaying() {
    return mIsPlaying;
  }

  /**
   * Abstract so the subclass can mark its own dirty state and request a rebind when the value
   * changes.
   */
  public abstract void setIsPlaying(@Nullable Boolean isPlaying);

  @Nullable
  public StudiousListAdapter.StudiousVO getVideoData() {
    return mVideoData;
  }

  /**
   * Same pattern as setIsPlaying; the subclass decides which views depend on the row data.
   */
  public abstract void setVideoData(@Nullable StudiousListAdapter.StudiousVO videoData);

  @NonNull
  public static StudiousItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so binding adapters that need a component come from whatever
    // DataBindingUtil holds as default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StudiousItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudiousItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<StudiousItemVideoBinding>inflateInternal(inflater, R.layout.studious_item_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StudiousItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudiousItemVideoBinding>inflateInternal(inflater, R.layout.studious_item_video, null, false, component);
  }

  /**
   * Wraps a view already inflated from studious_item_video, using the default component.
   */
  public static StudiousItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudiousItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (StudiousItemVideoBinding)bind(component, view, R.layout.studious_item_video);
  }
}
