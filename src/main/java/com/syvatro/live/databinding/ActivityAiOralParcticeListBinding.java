/*
 * Holds typed references to eight views of the layout activity_ai_oral_parctice_list, including
 * two AiOralPracticeListItemView entries, a title bar, a button-like TextView and plain spacer
 * Views. It offers static ways to get them, either by binding a tree that is already inflated or
 * by inflating the layout. Each overload that takes no component supplies DataBindingUtil's
 * default one and delegates to a deprecated overload. That overload names the layout resource and
 * casts the library's result to this type. The constructor stores whatever views it receives, and
 * the concrete subclass picks which view feeds which parameter.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.synolor.common.widget.titlebar.LImageRTextFullScreenTitle;
import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.enai.AiOralPracticeListItemView;

public abstract class ActivityAiOralParcticeListBinding extends ViewDataBinding {
  @NonNull
  public final View mBottomWhiteView;

  @NonNull
  public final AiOralPracticeListItemView mFollowReadView;

  @NonNull
  public final ImageView mIvTopBg;

  @NonNull
  public final TextView mOralPracticeReportBtn;

  @NonNull
  public final AiOralPracticeListItemView mOralPracticeView;

  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final LImageRTextFullScreenTitle mTitlebar;

  @NonNull
  public final TextView mTvClassName;

  public ActivityAiOralParcticeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View mBottomWhiteView, AiOralPracticeListItemView mFollowReadView,
      ImageView mIvTopBg, TextView mOralPracticeReportBtn, AiOralPracticeListItemView mOralPracticeView,
      View mStatusBarView, LImageRTextFullScreenTitle mTitlebar, TextView mTvClassName) {
    // The local field count sizes the base class's table of listeners for observable fields; the
    // subclass passes 0 since nothing observable drives this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.mBottomWhiteView = mBottomWhiteView;
    this.mFollowReadView = mFollowReadView;
    this.mIvTopBg = mIvTopBg;
    this.mOralPracticeReportBtn = mOralPracticeReportBtn;
    this.mOralPracticeView = mOralPracticeView;
    this.mStatusBarView = mStatusBarView;
    this.mTitlebar = mTitlebar;
    this.mTvClassName = mTvClassName;
  }

  /**
   * Works on a tree that is already inflated, without inflating again; the view should be the root
   * of this layout, or the cast in the next overload cannot succeed.
   */
  public static ActivityAiOralParcticeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiOralParcticeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAiOralParcticeListBinding)bind(component, view, R.layout.activity_ai_oral_parctice_list);
  }

  @NonNull
  public static ActivityAiOralParcticeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent, so the root's XML layout parameters are not applied
    // against any container until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAiOralParcticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new tree is also added to root; a null root makes the flag
    // irrelevant.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAiOralParcticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAiOralParcticeListBinding)inflateInternal(inflater, R.layout.activity_ai_oral_parctice_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAiOralParcticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (ActivityAiOralParcticeListBinding)inflateInternal(inflater, R.layout.activity_ai_oral_parctice_list, null, false, component);
  }
}
