/*
 * Declares the abstract binding for the studio_ip_item_skeleton_title layout. It holds fourteen
 * final view references that the constructor sets once, and one bindable ObservableFloat that a
 * subclass applies as shimmer alpha. Callers get an instance from the static inflate or bind
 * factories. Where no component is given, these fill in the default one, pass this layout's id to
 * the ViewDataBinding helpers and return the result as this type.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public abstract class StudioIpItemSkeletonTitleBinding extends ViewDataBinding {
  @NonNull
  public final View m2;

  @NonNull
  public final View m2S;

  @NonNull
  public final View m3;

  @NonNull
  public final View m3S;

  @NonNull
  public final View m4;

  @NonNull
  public final View m4S;

  @NonNull
  public final View m5;

  @NonNull
  public final View m5S;

  @NonNull
  public final View m6;

  @NonNull
  public final View m6S;

  @NonNull
  public final View m7;

  @NonNull
  public final View m7S;

  @NonNull
  public final View mHeader;

  @NonNull
  public final View mHeaderS;

  /**
   * Holds the shimmer alpha source; null is allowed, and getShimmerAlpha returns whatever the last
   * setShimmerAlpha call stored.
   */
  @Bindable
  public ObservableFloat mShimmerAlpha;

  /**
   * The view arguments arrive in the order the implementation's constructor passes them;
   * _localFieldCount tells the base class how many observable slots to track.
   */
  public StudioIpItemSkeletonTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View m2, View m2S, View m3, View m3S, View m4, View m4S, View m5, View m5S, View m6, View m6S,
      View m7, View m7S, View mHeader, View mHeaderS) {
    super(_bindingComponent, _root, _localFieldCount);
    this.m2 = m2;
    this.m2S = m2S;
    this.m3 = m3;
    this.m3S = m3S;
    this.m4 = m4;
    this.m4S = m4S;
    this.m5 = m5;
    this.m5S = m5S;
    this.m6 = m6;
    this.m6S = m6S;
    this.m7 = m7;
    this.m7S = m7S;
    this.mHeader = mHeader;
    this.mHeaderS = mHeaderS;
  }

  /**
   * The shown implementation stores the value, listens for its changes and schedules a rebind;
   * writing the field alone would leave the views unchanged.
   */
  public abstract void setShimmerAlpha(@Nullable ObservableFloat shimmerAlpha);

  @Nullable
  public ObservableFloat getShimmerAlpha() {
    return mShimmerAlpha;
  }

  @NonNull
  public static StudioIpItemSkeletonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload, so this inflation
    // path ends in inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StudioIpItemSkeletonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is inflated detached: null root, attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudioIpItemSkeletonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudioIpItemSkeletonTitleBinding>inflateInternal(inflater, R.layout.studio_ip_item_skeleton_title, null, false, component);
  }

  @NonNull
  @Deprecated
  public static StudioIpItemSkeletonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every binding made here wraps studio_ip_item_skeleton_title.
    return ViewDataBinding.<StudioIpItemSkeletonTitleBinding>inflateInternal(inflater, R.layout.studio_ip_item_skeleton_title, root, attachToRoot, component);
  }

  public static StudioIpItemSkeletonTitleBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudioIpItemSkeletonTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here decides which binding is built for the view, and the result is
    // cast back to this type.
    return (StudioIpItemSkeletonTitleBinding)bind(component, view, R.layout.studio_ip_item_skeleton_title);
  }
}
