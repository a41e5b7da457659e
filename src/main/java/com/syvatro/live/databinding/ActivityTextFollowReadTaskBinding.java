/*
 * Provides typed access to the seven views of the activity_text_follow_read_task layout and the
 * static factories that build or attach the binding. Inflation goes through
 * ViewDataBinding.inflateInternal with that layout id, while bind looks up or creates the binding
 * for a view that already exists. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Two fields share the LImageRTextFullScreenTitle type, so
 * the constructor's parameter order is what keeps mActivityTitleView and
 * mActivityTitleViewBackground apart.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRTextFullScreenTitle;
import com.syvatro.live.R;

public abstract class ActivityTextFollowReadTaskBinding extends ViewDataBinding {
  @NonNull
  public final LImageRTextFullScreenTitle mActivityTitleView;

  @NonNull
  public final LImageRTextFullScreenTitle mActivityTitleViewBackground;

  @NonNull
  public final CommonTipsView mCommonTipsView;

  @NonNull
  public final TextView mFreeReadBtn;

  @NonNull
  public final GifTipsView mGifTipsView;

  @NonNull
  public final FrameLayout mLlContent;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Assigns each view to its field; both title parameters have the same type, so only their
   * position decides which field each one fills.
   */
  public ActivityTextFollowReadTaskBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LImageRTextFullScreenTitle mActivityTitleView,
      LImageRTextFullScreenTitle mActivityTitleViewBackground, CommonTipsView mCommonTipsView,
      TextView mFreeReadBtn, GifTipsView mGifTipsView, FrameLayout mLlContent,
      RecyclerView mRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mActivityTitleView = mActivityTitleView;
    this.mActivityTitleViewBackground = mActivityTitleViewBackground;
    this.mCommonTipsView = mCommonTipsView;
    this.mFreeReadBtn = mFreeReadBtn;
    this.mGifTipsView = mGifTipsView;
    this.mLlContent = mLlContent;
    this.mRecyclerView = mRecyclerView;
  }

  @NonNull
  public static ActivityTextFollowReadTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTextFollowReadTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityTextFollowReadTaskBinding>inflateInternal(inflater, R.layout.activity_text_follow_read_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTextFollowReadTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTextFollowReadTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the task layout with no parent and without attaching it.
    return ViewDataBinding.<ActivityTextFollowReadTaskBinding>inflateInternal(inflater, R.layout.activity_text_follow_read_task, null, false, component);
  }

  public static ActivityTextFollowReadTaskBinding bind(@NonNull View view) {
    // Forwards to the component overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTextFollowReadTaskBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from the task layout for the cast to this type to succeed.
    return (ActivityTextFollowReadTaskBinding)ViewDataBinding.bind(component, view, R.layout.activity_text_follow_read_task);
  }
}
