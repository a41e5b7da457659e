/*
 * Gives typed access to the views of the activity_live_course layout. Besides plain Android
 * widgets it exposes a RecyclerView, two video views of different classes, a GIF view,
 * SuperTextViews and several app-specific widgets. Six fields hold other binding objects instead
 * of views, and the views inside those sub-layouts are reached through them. The static bind and
 * inflate overloads build the binding from an existing view or by inflating the layout, and the
 * shorter ones pass DataBindingUtil's default component.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.tencent.liteav.demo.superplayer.ui.view.TXCloudVideoViewXh;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.live.widget.EmoteLayout;
import com.syvatro.live.control.tab.learn.live.widget.FloatInputView;
import com.syvatro.live.control.tab.learn.live.widget.TuyaLayoutView;

import pl.droidsonroids.gif.GifImageView;

public abstract class ActivityLiveCourseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackPrev;

  @NonNull
  public final ImageView ivGraphics2;

  @NonNull
  public final ImageView ivMute2;

  /**
   * A GifImageView rather than an ImageView, unlike ivMute2, so it can play an animated GIF.
   */
  @NonNull
  public final GifImageView ivMute2Open;

  @NonNull
  public final ImageView ivOpenOrClose;

  @NonNull
  public final ImageView ivRefresh2;

  @NonNull
  public final LinearLayout llEmptyLayout;

  @NonNull
  public final LinearLayout llEmptyLayout2;

  @NonNull
  public final EmoteLayout mEmoteLayout;

  @NonNull
  public final FloatInputView mFloatInputView;

  @NonNull
  public final LImageRImageTitle mLImageRImageTitle;

  /**
   * Holds a binding object, not a view. Views inside this sub-layout are reached through it, for
   * example as mLeftBottomChatLayout.someField, and not directly on this class.
   */
  @NonNull
  public final LiveLeftBottomChatLayoutBinding mLeftBottomChatLayout;

  @NonNull
  public final LiveBottomViewBinding mLiveBottomView;

  @NonNull
  public final LiveBottomProViewBinding mLiveBottomViewPor;

  @NonNull
  public final LinearLayout mLlContentView;

  @NonNull
  public final ConstraintLayout mLlPreviewLayout;

  @NonNull
  public final LinearLayout mLlTitle;

  @NonNull
  public final LayoutNoPermissionBinding mNoPermissionLayout;

  @NonNull
  public final LinearLayout mOepnRightChatLayout;

  @NonNull
  public final LayoutLivePortraintLayoutBinding mPortraitLayout;

  /**
   * The preview area uses the library's TXCloudVideoView, while mTXCloudVideoView below has type
   * TXCloudVideoViewXh. Code that swaps or shares them must handle the two types separately.
   */
  @NonNull
  public final TXCloudVideoView mPreviewTXCloudVideoView;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final LiveRightChatLayoutBinding mRightChatLayout;

  @NonNull
  public final RelativeLayout mRlContentView;

  @NonNull
  public final RelativeLayout mRlSwitchCameraPreview;

  @NonNull
  public final RelativeLayout mRootView;

  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final LinearLayout mSwitchTeacherViewLayout;

  @NonNull
  public final TXCloudVideoViewXh mTXCloudVideoView;

  @NonNull
  public final LinearLayout mTopLayout;

  @NonNull
  public final TuyaLayoutView mTuyaLayoutView;

  @NonNull
  public final RelativeLayout rlBtn;

  @NonNull
  public final RelativeLayout rlList;

  @NonNull
  public final SuperTextView stvEnterCourse;

  @NonNull
  public final SuperTextView stvRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titlePrev;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvEmptyDesc2;

  /**
   * Forty-one references are matched to fields by position only. Seven share the LinearLayout
   * type, six ImageView, five RelativeLayout and four TextView, so swapped arguments of the same
   * type compile but wire the wrong views.
   */
  public ActivityLiveCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivBackPrev, ImageView ivGraphics2, ImageView ivMute2,
      GifImageView ivMute2Open, ImageView ivOpenOrClose, ImageView ivRefresh2,
      LinearLayout llEmptyLayout, LinearLayout llEmptyLayout2, EmoteLayout mEmoteLayout,
      FloatInputView mFloatInputView, LImageRImageTitle mLImageRImageTitle,
      LiveLeftBottomChatLayoutBinding mLeftBottomChatLayout, LiveBottomViewBinding mLiveBottomView,
      LiveBottomProViewBinding mLiveBottomViewPor, LinearLayout mLlContentView,
      ConstraintLayout mLlPreviewLayout, LinearLayout mLlTitle,
      LayoutNoPermissionBinding mNoPermissionLayout, LinearLayout mOepnRightChatLayout,
      LayoutLivePortraintLayoutBinding mPortraitLayout, TXCloudVideoView mPreviewTXCloudVideoView,
      ProgressBar mProgressBar, RecyclerView mRecyclerView,
      LiveRightChatLayoutBinding mRightChatLayout, RelativeLayout mRlContentView,
      RelativeLayout mRlSwitchCameraPreview, RelativeLayout mRootView, View mStatusBarView,
      LinearLayout mSwitchTeacherViewLayout, TXCloudVideoViewXh mTXCloudVideoView,
      LinearLayout mTopLayout, TuyaLayoutView mTuyaLayoutView, RelativeLayout rlBtn,
      RelativeLayout rlList, SuperTextView stvEnterCourse, SuperTextView stvRefresh, TextView title,
      TextView titlePrev, TextView tvEmptyDesc, TextView tvEmptyDesc2) {
    // Must come first: the base class records the component, the root view and the observed field
    // count before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivBackPrev = ivBackPrev;
    this.ivGraphics2 = ivGraphics2;
    this.ivMute2 = ivMute2;
    this.ivMute2Open = ivMute2Open;
    this.ivOpenOrClose = ivOpenOrClose;
    this.ivRefresh2 = ivRefresh2;
    this.llEmptyLayout = llEmptyLayout;
    this.llEmptyLayout2 = llEmptyLayout2;
    this.mEmoteLayout = mEmoteLayout;
    this.mFloatInputView = mFloatInputView;
    this.mLImageRImageTitle = mLImageRImageTitle;
    // The six nested bindings are stored as handed in, alongside the plain view references.
    this.mLeftBottomChatLayout = mLeftBottomChatLayout;
    this.mLiveBottomView = mLiveBottomView;
    this.mLiveBottomViewPor = mLiveBottomViewPor;
    this.mLlContentView = mLlContentView;
    this.mLlPreviewLayout = mLlPreviewLayout;
    this.mLlTitle = mLlTitle;
    this.mNoPermissionLayout = mNoPermissionLayout;
    this.mOepnRightChatLayout = mOepnRightChatLayout;
    this.mPortraitLayout = mPortraitLayout;
    this.mPreviewTXCloudVideoView = mPreviewTXCloudVideoView;
    this.mProgressBar = mProgressBar;
    this.mRecyclerView = mRecyclerView;
    this.mRightChatLayout = mRightChatLayout;
    this.mRlContentView = mRlContentView;
    this.mRlSwitchCameraPreview = mRlSwitchCameraPreview;
    this.mRootView = mRootView;
    this.mStatusBarView = mStatusBarView;
    this.mSwitchTeacherViewLayout = mSwitchTeacherViewLayout;
    // Stored as TXCloudVideoViewXh, a different class from the preview field's TXCloudVideoView.
    this.mTXCloudVideoView = mTXCloudVideoView;
    this.mTopLayout = mTopLayout;
    this.mTuyaLayoutView = mTuyaLayoutView;
    this.rlBtn = rlBtn;
    this.rlList = rlList;
    this.stvEnterCourse = stvEnterCourse;
    this.stvRefresh = stvRefresh;
    this.title = title;
    this.titlePrev = titlePrev;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvEmptyDesc2 = tvEmptyDesc2;
  }

  /**
   * Binds a view already inflated from activity_live_course, using the default component.
   */
  public static ActivityLiveCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLiveCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's binding comes from activity_live_course; a binding of any other
    // type throws ClassCastException.
    return (ActivityLiveCourseBinding)bind(component, view, R.layout.activity_live_course);
  }

  @Deprecated
  @NonNull
  public static ActivityLiveCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_live_course and attaches it to root only when attachToRoot
    // is true.
    return (ActivityLiveCourseBinding)inflateInternal(inflater, R.layout.activity_live_course, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload with the default component, so it creates no parent
    // and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false; the caller must add the returned root
    // view, for example with setContentView.
    return (ActivityLiveCourseBinding)inflateInternal(inflater, R.layout.activity_live_course, null, false, component);
  }
}
