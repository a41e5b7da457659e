/*
 * Gives typed access to the views of the activity_teacher_info layout through the Android data
 * binding library. The static bind and inflate methods either wrap an existing view tree or
 * inflate the layout. Each path ends in ViewDataBinding's bind or inflateInternal with
 * R.layout.activity_teacher_info, and the library returns a concrete subclass that passes the
 * located views to the protected constructor. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the overload that takes one. The view
 * fields are final, so their references are fixed once the binding exists.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.tencent.liteav.demo.superplayer.xh.XhSuperPlayerView;
import com.synolor.common.widget.tipslayout.CommonTipsView2;
import com.synolor.framework.widget.imageview.round.RoundedImageView;
import com.syvatro.live.R;

/**
 * Abstract, so instances come only from the static factories or a subclass. The cast in each
 * factory relies on the library returning a subclass of this type for this layout id.
 */
public abstract class ActivityTeacherInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final View mBackView;

  @NonNull
  public final ConstraintLayout mClVideo;

  @NonNull
  public final ConstraintLayout mClintroImage;

  @NonNull
  public final CommonTipsView2 mCommonTipsView;

  @NonNull
  public final FrameLayout mFlVideoContainer;

  @NonNull
  public final RoundedImageView mIvAvatar;

  @NonNull
  public final RoundedImageView mIvintroImage;

  @NonNull
  public final ImageView mIvteacherWechat;

  @NonNull
  public final NestedScrollView mNcvContent;

  @NonNull
  public final XhSuperPlayerView mSuperPlayerView;

  @NonNull
  public final TextView mTeacherName;

  @NonNull
  public final ConstraintLayout mTitleBarView;

  @NonNull
  public final TextView mTvNickName;

  @NonNull
  public final SuperTextView mTvgraduationSchool;

  @NonNull
  public final TextView mTvmotto;

  @NonNull
  public final TextView mTvteacherIntroKey;

  @NonNull
  public final SuperTextView mTvteacherIntroLine;

  @NonNull
  public final TextView mTvteacherIntroValue;

  @NonNull
  public final TextView mTvteacherWechat;

  @NonNull
  public final TextView mTvteachingAchievementsKey;

  @NonNull
  public final SuperTextView mTvteachingAchievementsLine;

  @NonNull
  public final TextView mTvteachingAchievementsValue;

  @NonNull
  public final TextView mTvteachingFeaturesKey;

  @NonNull
  public final SuperTextView mTvteachingFeaturesLine;

  @NonNull
  public final TextView mTvteachingFeaturesValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Passes the binding component, root view and local field count to the superclass, then takes
   * one view per field in the same order as the field list. Swapping two arguments of the same
   * type, such as two TextView parameters, would still compile but would bind the wrong views.
   */
  protected ActivityTeacherInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, View mBackView, ConstraintLayout mClVideo,
      ConstraintLayout mClintroImage, CommonTipsView2 mCommonTipsView, FrameLayout mFlVideoContainer,
      RoundedImageView mIvAvatar, RoundedImageView mIvintroImage, ImageView mIvteacherWechat,
      NestedScrollView mNcvContent, XhSuperPlayerView mSuperPlayerView, TextView mTeacherName,
      ConstraintLayout mTitleBarView, TextView mTvNickName, SuperTextView mTvgraduationSchool,
      TextView mTvmotto, TextView mTvteacherIntroKey, SuperTextView mTvteacherIntroLine,
      TextView mTvteacherIntroValue, TextView mTvteacherWechat, TextView mTvteachingAchievementsKey,
      SuperTextView mTvteachingAchievementsLine, TextView mTvteachingAchievementsValue,
      TextView mTvteachingFeaturesKey, SuperTextView mTvteachingFeaturesLine,
      TextView mTvteachingFeaturesValue, TextView tvTitle) {
    // Java requires the super call first, so ViewDataBinding records the root and component before
    // any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.mBackView = mBackView;
    this.mClVideo = mClVideo;
    this.mClintroImage = mClintroImage;
    this.mCommonTipsView = mCommonTipsView;
    this.mFlVideoContainer = mFlVideoContainer;
    this.mIvAvatar = mIvAvatar;
    this.mIvintroImage = mIvintroImage;
    this.mIvteacherWechat = mIvteacherWechat;
    this.mNcvContent = mNcvContent;
    this.mSuperPlayerView = mSuperPlayerView;
    this.mTeacherName = mTeacherName;
    this.mTitleBarView = mTitleBarView;
    this.mTvNickName = mTvNickName;
    this.mTvgraduationSchool = mTvgraduationSchool;
    this.mTvmotto = mTvmotto;
    this.mTvteacherIntroKey = mTvteacherIntroKey;
    this.mTvteacherIntroLine = mTvteacherIntroLine;
    this.mTvteacherIntroValue = mTvteacherIntroValue;
    this.mTvteacherWechat = mTvteacherWechat;
    this.mTvteachingAchievementsKey = mTvteachingAchievementsKey;
    this.mTvteachingAchievementsLine = mTvteachingAchievementsLine;
    this.mTvteachingAchievementsValue = mTvteachingAchievementsValue;
    this.mTvteachingFeaturesKey = mTvteachingFeaturesKey;
    this.mTvteachingFeaturesLine = mTvteachingFeaturesLine;
    this.mTvteachingFeaturesValue = mTvteachingFeaturesValue;
    this.tvTitle = tvTitle;
  }

  /**
   * Same as bind(view, component) with the default component. The view should be the root of an
   * inflated activity_teacher_info tree, because the lookup is keyed by that layout id.
   */
  public static ActivityTeacherInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root and attachToRoot unchanged, with the layout id, to inflateInternal. Under
   * LayoutInflater rules, true attaches the new tree to root, while false uses root only for
   * layout params.
   */
  @NonNull
  public static ActivityTeacherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeacherInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns a plain ViewDataBinding, and the cast narrows it to this type. If the id
    // resolved to a different binding class, the cast would throw ClassCastException.
    return (ActivityTeacherInfoBinding)bind(component, view, R.layout.activity_teacher_info);
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_teacher_info with the given parent, attach flag and component,
    // then casts the result like bind does.
    return (ActivityTeacherInfoBinding)inflateInternal(inflater, R.layout.activity_teacher_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent by delegating to inflate(inflater, component) with the default
   * component.
   */
  @NonNull
  public static ActivityTeacherInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeacherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag leave the inflated tree detached. The caller must add
    // binding.getRoot() somewhere, for example through setContentView(binding.getRoot()).
    return (ActivityTeacherInfoBinding)inflateInternal(inflater, R.layout.activity_teacher_info, null, false, component);
  }
}
