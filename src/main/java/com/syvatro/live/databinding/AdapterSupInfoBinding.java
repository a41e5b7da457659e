/*
 * Exposes the nine views of the adapter_sup_info layout as final fields, with static factories to
 * inflate that layout or bind a view already inflated from it. Factories without a component fetch
 * DataBindingUtil's default one and forward to the overload that takes it. That overload passes
 * this layout's resource ID to ViewDataBinding and casts the returned binding to this type. Fields
 * are assigned only in the constructor, so the subclass decides which inflated view fills each
 * one.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

public abstract class AdapterSupInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mIvFileType;

  @NonNull
  public final ImageView mIvGoCheck;

  @NonNull
  public final LinearLayout mLlCheck;

  @NonNull
  public final LinearLayout mLlLeft;

  @NonNull
  public final SuperTextView mStvOpenOption;

  @NonNull
  public final SuperTextView mStvPdfDesc;

  @NonNull
  public final TextView mTvFileType;

  @NonNull
  public final TextView mTvGoCheck;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Order must be kept exactly. Pairs of ImageViews, LinearLayouts, SuperTextViews and TextViews
   * share types, so a swap would still compile but bind the wrong view.
   */
  public AdapterSupInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mIvFileType, ImageView mIvGoCheck, LinearLayout mLlCheck, LinearLayout mLlLeft,
      SuperTextView mStvOpenOption, SuperTextView mStvPdfDesc, TextView mTvFileType,
      TextView mTvGoCheck, RelativeLayout rlTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIvFileType = mIvFileType;
    this.mIvGoCheck = mIvGoCheck;
    this.mLlCheck = mLlCheck;
    this.mLlLeft = mLlLeft;
    this.mStvOpenOption = mStvOpenOption;
    this.mStvPdfDesc = mStvPdfDesc;
    this.mTvFileType = mTvFileType;
    this.mTvGoCheck = mTvGoCheck;
    this.rlTop = rlTop;
  }

  public static AdapterSupInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSupInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from adapter_sup_info; views from other layouts map
    // to other binding classes.
    return (AdapterSupInfoBinding)bind(component, view, R.layout.adapter_sup_info);
  }

  @NonNull
  public static AdapterSupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterSupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters, and root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterSupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AdapterSupInfoBinding)inflateInternal(inflater, R.layout.adapter_sup_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdapterSupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns a detached root view without parent layout
    // parameters.
    return (AdapterSupInfoBinding)inflateInternal(inflater, R.layout.adapter_sup_info, null, false, component);
  }
}
