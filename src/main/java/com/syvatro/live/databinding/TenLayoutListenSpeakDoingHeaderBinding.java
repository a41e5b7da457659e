/*
 * Gives typed access to five views of the ten_layout_listen_speak_doing_header layout and declares
 * two bindable variables, a header bean and a fragment view model, whose setters a subclass must
 * implement. Instances come only from the static inflate and bind methods, and each overload
 * without a component argument passes DataBindingUtil.getDefaultComponent() to the overload that
 * takes one. The getters return whatever the setters last stored, so they read null before any
 * setter runs.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.viewmodel.TenListenSpeakBaseFragmentVM;
import com.syvatro.live.control.curriculum.ten.english.listenspeak.doing.widget.TenListenSpeakDoingHeaderView;

public abstract class TenLayoutListenSpeakDoingHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView mCountTv;

  @NonNull
  public final TextView mSkipTv;

  @NonNull
  public final ImageView mStepIv;

  @NonNull
  public final TextView mStepTv;

  @NonNull
  public final TextView mTimuCountTv;

  /**
   * Written by the subclass setter; the subclass reads it when it refreshes the step, countdown,
   * skip and item count views.
   */
  @Bindable
  public TenListenSpeakDoingHeaderView.TenListenSpeakDoingHeaderBean mHeader;

  @Bindable
  public TenListenSpeakBaseFragmentVM mFragmentVM;

  /**
   * Views arrive already located and cast by the subclass; _localFieldCount is how many observable
   * slots the base class reserves, which is one for this layout's subclass.
   */
  public TenLayoutListenSpeakDoingHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mCountTv, TextView mSkipTv, ImageView mStepIv,
      TextView mStepTv, TextView mTimuCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mCountTv = mCountTv;
    this.mSkipTv = mSkipTv;
    this.mStepIv = mStepIv;
    this.mStepTv = mStepTv;
    this.mTimuCountTv = mTimuCountTv;
  }

  public abstract void setHeader(@Nullable TenListenSpeakDoingHeaderView.TenListenSpeakDoingHeaderBean header);

  @Nullable
  public TenListenSpeakDoingHeaderView.TenListenSpeakDoingHeaderBean getHeader() {
    return mHeader;
  }

  public abstract void setFragmentVM(@Nullable TenListenSpeakBaseFragmentVM fragmentVM);

  @Nullable
  public TenListenSpeakBaseFragmentVM getFragmentVM() {
    return mFragmentVM;
  }

  @NonNull
  public static TenLayoutListenSpeakDoingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TenLayoutListenSpeakDoingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, adds it to root only when attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<TenLayoutListenSpeakDoingHeaderBinding>inflateInternal(inflater, R.layout.ten_layout_listen_speak_doing_header, root, attachToRoot, component);
  }

  @NonNull
  public static TenLayoutListenSpeakDoingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TenLayoutListenSpeakDoingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must add getRoot() to a container itself.
    return ViewDataBinding.<TenLayoutListenSpeakDoingHeaderBinding>inflateInternal(inflater, R.layout.ten_layout_listen_speak_doing_header, null, false, component);
  }

  public static TenLayoutListenSpeakDoingHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TenLayoutListenSpeakDoingHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the cast result is its binding.
    return (TenLayoutListenSpeakDoingHeaderBinding)bind(component, view, R.layout.ten_layout_listen_speak_doing_header);
  }
}
