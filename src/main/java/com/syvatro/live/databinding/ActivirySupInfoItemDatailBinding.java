/*
 * Gives typed access to the seven views of the activiry_sup_info_item_datail layout: a title, a
 * seek bar and a video container inside a constraint layout, plus two plain views. It also holds
 * one bindable StudiousDetailViewModel. The static inflate and bind overloads without a component
 * read DataBindingUtil's default component and pass it to the deprecated overloads. Those ask
 * ViewDataBinding to inflate or bind the fixed layout and cast the result to this type. Storing a
 * model is left to the abstract setter, so a subclass decides how a new model reaches the views.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.control.studious.detail.StudiousDetailViewModel;

public abstract class ActivirySupInfoItemDatailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mRootCl;

  @NonNull
  public final View mSeekTop;

  @NonNull
  public final View mStatusBarBgView;

  @NonNull
  public final TextView mTvTitle;

  @NonNull
  public final ConstraintLayout mVideoCl;

  @NonNull
  public final SeekBar mVideoSb;

  @NonNull
  public final FrameLayout mVideoViewContainer;

  @Bindable
  public StudiousDetailViewModel mStudiousDetailVM;

  /**
   * Each view is stored unchanged in the field of the same name, and all are NonNull, so each must
   * be present in the layout.
   */
  public ActivirySupInfoItemDatailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout mRootCl, View mSeekTop, View mStatusBarBgView,
      TextView mTvTitle, ConstraintLayout mVideoCl, SeekBar mVideoSb,
      FrameLayout mVideoViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRootCl = mRootCl;
    this.mSeekTop = mSeekTop;
    this.mStatusBarBgView = mStatusBarBgView;
    this.mTvTitle = mTvTitle;
    this.mVideoCl = mVideoCl;
    this.mVideoSb = mVideoSb;
    this.mVideoViewContainer = mVideoViewContainer;
  }

  @NonNull
  public static ActivirySupInfoItemDatailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivirySupInfoItemDatailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout; nothing is inflated.
   */
  public static ActivirySupInfoItemDatailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivirySupInfoItemDatailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivirySupInfoItemDatailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activiry_sup_info_item_datail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivirySupInfoItemDatailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the returned root is detached.
    return (ActivirySupInfoItemDatailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activiry_sup_info_item_datail, null, false, component);
  }

  @Deprecated
  public static ActivirySupInfoItemDatailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivirySupInfoItemDatailBinding)ViewDataBinding.bind(component, view, R.layout.activiry_sup_info_item_datail);
  }

  @Nullable
  public StudiousDetailViewModel getStudiousDetailVM() {
    return mStudiousDetailVM;
  }

  /**
   * Abstract, so each subclass decides how the model is stored and what rebinding follows. Null is
   * allowed.
   */
  public abstract void setStudiousDetailVM(@Nullable StudiousDetailViewModel studiousDetailVM);
}
