/*
 * Gives typed access to the eleven views of the activiry_pdf_audio layout, along with static ways
 * to create that access. Each inflate or bind overload that takes no component fetches
 * DataBindingUtil's default component. It then calls the deprecated overload with the same inputs,
 * which asks ViewDataBinding to inflate or bind the layout resource and casts the result back to
 * this type. The class is abstract and its constructor only stores the views it is handed, so a
 * subclass must find each view and pass it in.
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

import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.syvatro.live.R;

public abstract class ActiviryPdfAudioBinding extends ViewDataBinding {
  @NonNull
  public final TextView mDvider;

  @NonNull
  public final TextView mFileTitle;

  @NonNull
  public final ImageView mIvFileType;

  @NonNull
  public final ImageView mIvGoCheck;

  @NonNull
  public final ConstraintLayout mPdfCl;

  @NonNull
  public final ConstraintLayout mRootCl;

  @NonNull
  public final LImageRImageTitle mTitleView;

  @NonNull
  public final TextView mTvDescContent;

  @NonNull
  public final TextView mTvDescTitle;

  @NonNull
  public final TextView mTvFileType;

  @NonNull
  public final TextView mTvGoCheck;

  /**
   * _localFieldCount is passed straight to ViewDataBinding. Each view argument is stored unchanged
   * in the field of the same name, and all of them are marked NonNull, so a caller has to supply
   * every view.
   */
  public ActiviryPdfAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mDvider, TextView mFileTitle, ImageView mIvFileType, ImageView mIvGoCheck,
      ConstraintLayout mPdfCl, ConstraintLayout mRootCl, LImageRImageTitle mTitleView,
      TextView mTvDescContent, TextView mTvDescTitle, TextView mTvFileType, TextView mTvGoCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mDvider = mDvider;
    this.mFileTitle = mFileTitle;
    this.mIvFileType = mIvFileType;
    this.mIvGoCheck = mIvGoCheck;
    this.mPdfCl = mPdfCl;
    this.mRootCl = mRootCl;
    this.mTitleView = mTitleView;
    this.mTvDescContent = mTvDescContent;
    this.mTvDescTitle = mTvDescTitle;
    this.mTvFileType = mTvFileType;
    this.mTvGoCheck = mTvGoCheck;
  }

  /**
   * Wraps a view that was already inflated from activiry_pdf_audio instead of inflating a new one.
   * The default component is read again on each call.
   */
  public static ActiviryPdfAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActiviryPdfAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root only supplies layout parameters and the new view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActiviryPdfAudioBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The component goes to ViewDataBinding unchanged and may be null, and the layout id passed is
    // always activiry_pdf_audio.
    return (ActiviryPdfAudioBinding)ViewDataBinding.bind(component, view, R.layout.activiry_pdf_audio);
  }

  @Deprecated
  @NonNull
  public static ActiviryPdfAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActiviryPdfAudioBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activiry_pdf_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ActiviryPdfAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null parent and attachToRoot false, so the returned root is
    // neither attached nor given a container's layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActiviryPdfAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActiviryPdfAudioBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activiry_pdf_audio, null, false, component);
  }
}
