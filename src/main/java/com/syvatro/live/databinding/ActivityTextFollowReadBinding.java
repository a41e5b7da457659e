/*
 * Holds typed references to the six views of the activity_text_follow_read layout and offers the
 * static factories that produce them. Each inflate overload inflates that layout through
 * ViewDataBinding.inflateInternal, and each bind overload wraps a view tree that is already
 * inflated. The overloads without a component argument forward to the matching overload with one,
 * passing DataBindingUtil.getDefaultComponent(). The constructor only stores the view references
 * that a concrete subclass has already found.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.wordexercise.widget.TitleBarNew;

public abstract class ActivityTextFollowReadBinding extends ViewDataBinding {
  @NonNull
  public final CommonTipsView mCommonTipsView;

  @NonNull
  public final GifTipsView mGifTipsView;

  @NonNull
  public final LinearLayout mLlContent;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TitleBarNew mTitleView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The views arrive already located in the inflated tree, and _localFieldCount goes to the
   * superclass unchanged as the number of observable fields it tracks.
   */
  public ActivityTextFollowReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTipsView mCommonTipsView, GifTipsView mGifTipsView, LinearLayout mLlContent,
      RecyclerView mRecyclerView, TitleBarNew mTitleView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mCommonTipsView = mCommonTipsView;
    this.mGifTipsView = mGifTipsView;
    this.mLlContent = mLlContent;
    this.mRecyclerView = mRecyclerView;
    this.mTitleView = mTitleView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ActivityTextFollowReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTextFollowReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when it is false root, if
    // present, only supplies layout parameters.
    return ViewDataBinding.<ActivityTextFollowReadBinding>inflateInternal(inflater, R.layout.activity_text_follow_read, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTextFollowReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTextFollowReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root view is detached and gets no
    // parent layout parameters.
    return ViewDataBinding.<ActivityTextFollowReadBinding>inflateInternal(inflater, R.layout.activity_text_follow_read, null, false, component);
  }

  public static ActivityTextFollowReadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTextFollowReadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the library's general ViewDataBinding result to this layout's binding type.
    return (ActivityTextFollowReadBinding)ViewDataBinding.bind(component, view, R.layout.activity_text_follow_read);
  }
}
