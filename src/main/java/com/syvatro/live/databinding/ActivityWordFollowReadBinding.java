/*
 * Declares the typed view fields for the word follow-read layout and the static entry points that
 * create a binding for it. Every bind and inflate overload ends in ViewDataBinding.bind or
 * inflateInternal with R.layout.activity_word_follow_read. The non-deprecated ones first supply
 * DataBindingUtil.getDefaultComponent(). The six views are set once in the constructor, which a
 * concrete subclass calls after mapping the layout.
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
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.syvatro.live.R;

public abstract class ActivityWordFollowReadBinding extends ViewDataBinding {
  @NonNull
  public final CommonTipsView mCommonTipsView;

  @NonNull
  public final GifTipsView mGifTipsView;

  @NonNull
  public final LinearLayout mLlContent;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final LImageRImageTitle mTitleView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * _localFieldCount is the number of observable fields the superclass tracks. The view arguments
   * arrive already cast and are stored unchanged in the final fields.
   */
  public ActivityWordFollowReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTipsView mCommonTipsView, GifTipsView mGifTipsView, LinearLayout mLlContent,
      RecyclerView mRecyclerView, LImageRImageTitle mTitleView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mCommonTipsView = mCommonTipsView;
    this.mGifTipsView = mGifTipsView;
    this.mLlContent = mLlContent;
    this.mRecyclerView = mRecyclerView;
    this.mTitleView = mTitleView;
    this.progressBar = progressBar;
  }

  public static ActivityWordFollowReadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWordFollowReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWordFollowReadBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id from the given view and casts it to this class.
    return (ActivityWordFollowReadBinding)bind(component, view, R.layout.activity_word_follow_read);
  }

  @Deprecated
  @NonNull
  public static ActivityWordFollowReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout against root. With attachToRoot false the view is returned unattached,
    // but it still gets layout params from root when root is non-null.
    return (ActivityWordFollowReadBinding)inflateInternal(inflater, R.layout.activity_word_follow_read, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWordFollowReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWordFollowReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view gets no layout params from a parent until
    // the caller adds it to one.
    return (ActivityWordFollowReadBinding)inflateInternal(inflater, R.layout.activity_word_follow_read, null, false, component);
  }
}
