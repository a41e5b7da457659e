/*
 * Declares the abstract binding for the studious_detail_activity layout. It exposes six views that
 * the constructor sets once (two ConstraintLayouts, two plain Views, a SeekBar and a FrameLayout)
 * plus a bindable StudiousDetailViewModel reference. The static inflate and bind overloads fill in
 * the default data-binding component where none is given and route to inflateInternal or bind with
 * this layout's id. A concrete subclass supplies setStudiousDetailVM, while getStudiousDetailVM
 * only returns the stored field.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.control.studious.detail.StudiousDetailViewModel;

public abstract class StudiousDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mRootCl;

  @NonNull
  public final View mSeekTop;

  @NonNull
  public final View mStatusBarBgView;

  @NonNull
  public final ConstraintLayout mVideoCl;

  @NonNull
  public final SeekBar mVideoSb;

  @NonNull
  public final FrameLayout mVideoViewContainer;

  /**
   * Nullable view model reference; in the shown implementation, setting it does not change any
   * view in this layout.
   */
  @Bindable
  public StudiousDetailViewModel mStudiousDetailVM;

  /**
   * _localFieldCount is the number of observable slots the base class tracks; the implementation
   * passes 0.
   */
  public StudiousDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mRootCl, View mSeekTop, View mStatusBarBgView, ConstraintLayout mVideoCl,
      SeekBar mVideoSb, FrameLayout mVideoViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRootCl = mRootCl;
    this.mSeekTop = mSeekTop;
    this.mStatusBarBgView = mStatusBarBgView;
    this.mVideoCl = mVideoCl;
    this.mVideoSb = mVideoSb;
    this.mVideoViewContainer = mVideoViewContainer;
  }

  public abstract void setStudiousDetailVM(@Nullable StudiousDetailViewModel studiousDetailVM);

  @Nullable
  public StudiousDetailViewModel getStudiousDetailVM() {
    return mStudiousDetailVM;
  }

  @NonNull
  public static StudiousDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StudiousDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudiousDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudiousDetailActivityBinding>inflateInternal(inflater, R.layout.studious_detail_activity, null, false, component);
  }

  @NonNull
  @Deprecated
  public static StudiousDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every path ends here with the fixed studious_detail_activity layout id.
    return ViewDataBinding.<StudiousDetailActivityBinding>inflateInternal(inflater, R.layout.studious_detail_activity, root, attachToRoot, component);
  }

  public static StudiousDetailActivityBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudiousDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in must come from
    // studious_detail_activity.
    return (StudiousDetailActivityBinding)bind(component, view, R.layout.studious_detail_activity);
  }
}
