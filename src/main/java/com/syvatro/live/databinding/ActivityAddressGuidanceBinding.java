/*
 * Binds the activity_address_guidance layout to typed view references. Every inflate and bind
 * overload either uses DataBindingUtil's default binding component or takes one as an argument.
 * Each then hands off to ViewDataBinding's bind or inflateInternal with this layout id and casts
 * the result back to this type. The constructor keeps the matched child views in final fields, so
 * callers reach them without looking them up by id.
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

import com.synolor.common.widget.tipslayout.CommonTipsView2;
import com.syvatro.live.R;

public abstract class ActivityAddressGuidanceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final View mBackView;

  @NonNull
  public final CommonTipsView2 mCommonTipsView;

  @NonNull
  public final ConstraintLayout mTitleBarView;

  @NonNull
  public final TextView mTvAllIsRead;

  protected ActivityAddressGuidanceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iv, View mBackView, CommonTipsView2 mCommonTipsView,
      ConstraintLayout mTitleBarView, TextView mTvAllIsRead) {
    // The superclass keeps the binding component, the root view and the count of observed local
    // fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.mBackView = mBackView;
    this.mCommonTipsView = mCommonTipsView;
    this.mTitleBarView = mTitleBarView;
    this.mTvAllIsRead = mTvAllIsRead;
  }

  public static ActivityAddressGuidanceBinding bind(@NonNull View view) {
    // Uses the default component so callers need not supply one; the deprecated overload below
    // does the actual binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddressGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressGuidanceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to have been inflated from activity_address_guidance.
    return (ActivityAddressGuidanceBinding)bind(component, view, R.layout.activity_address_guidance);
  }

  @Deprecated
  @NonNull
  public static ActivityAddressGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAddressGuidanceBinding)inflateInternal(inflater, R.layout.activity_address_guidance, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddressGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root is left detached.
    return (ActivityAddressGuidanceBinding)inflateInternal(inflater, R.layout.activity_address_guidance, null, false, component);
  }
}
