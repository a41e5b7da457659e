/*
 * Holds typed references to the eight views of the follow-read result layout, plus the static
 * factories that bind or inflate R.layout.activity_word_follow_read_result. Factories without a
 * component argument forward to the deprecated overloads with
 * DataBindingUtil.getDefaultComponent(). Those overloads call ViewDataBinding.bind or
 * inflateInternal and cast the result to this class. The constructor is the only place the final
 * view fields are assigned, so a subclass must pass every view in the declared parameter order.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.syvatro.live.R;

public abstract class ActivityWordFollowReadResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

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
  public final SuperTextView stvResetStudy;

  @NonNull
  public final TextView tvStudyCount;

  /**
   * _localFieldCount goes to the superclass, which uses it for its observed-field tracking; the
   * concrete class passes 0.
   */
  public ActivityWordFollowReadResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBg, CommonTipsView mCommonTipsView,
      GifTipsView mGifTipsView, LinearLayout mLlContent, RecyclerView mRecyclerView,
      LImageRImageTitle mTitleView, SuperTextView stvResetStudy, TextView tvStudyCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.mCommonTipsView = mCommonTipsView;
    this.mGifTipsView = mGifTipsView;
    this.mLlContent = mLlContent;
    this.mRecyclerView = mRecyclerView;
    this.mTitleView = mTitleView;
    this.stvResetStudy = stvResetStudy;
    this.tvStudyCount = tvStudyCount;
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityWordFollowReadResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWordFollowReadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWordFollowReadResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the result layout id from the view and casts it to this class.
    return (ActivityWordFollowReadResultBinding)bind(component, view, R.layout.activity_word_follow_read_result);
  }

  @Deprecated
  @NonNull
  public static ActivityWordFollowReadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the result layout against root and wraps it; attachToRoot decides
    // whether the new view is added to root.
    return (ActivityWordFollowReadResultBinding)inflateInternal(inflater, R.layout.activity_word_follow_read_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWordFollowReadResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWordFollowReadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no parent-derived layout params and must
    // be attached by the caller.
    return (ActivityWordFollowReadResultBinding)inflateInternal(inflater, R.layout.activity_word_follow_read_result, null, false, component);
  }
}
