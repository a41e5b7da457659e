/*
 * Exposes five ImageViews and four RelativeLayouts from the live_bottom_pro_view layout as typed
 * fields. It also provides static entry points that inflate that layout or wrap a view already
 * inflated from it. The four-argument inflate and the two-argument bind do the work through
 * ViewDataBinding, and the shorter overloads add DataBindingUtil's default component and forward
 * to them. The framework creates the instance and passes the views it found into the constructor,
 * which stores them in final fields.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

/**
 * Each field is final and is set exactly once, in the constructor.
 */
public abstract class LiveBottomProViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mBtnTuyaPor;

  @NonNull
  public final ImageView mIvSwitchCameraPor;

  @NonNull
  public final ImageView mIvSwitchFullScreenPor;

  @NonNull
  public final ImageView mIvToggleCameraPor;

  @NonNull
  public final ImageView mIvToggleMicroPor;

  @NonNull
  public final RelativeLayout mRlSwitchCameraPor;

  @NonNull
  public final RelativeLayout mRlSwitchFullScreenPor;

  @NonNull
  public final RelativeLayout mRlToggleCameraPor;

  @NonNull
  public final RelativeLayout mRlToggleMicroPor;

  /**
   * The arguments are five ImageViews followed by four RelativeLayouts, each group in name order.
   * A positional caller must follow this exactly, because swapping two arguments of the same type
   * would compile and silently misassign views.
   */
  public LiveBottomProViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mBtnTuyaPor, ImageView mIvSwitchCameraPor, ImageView mIvSwitchFullScreenPor,
      ImageView mIvToggleCameraPor, ImageView mIvToggleMicroPor,
      RelativeLayout mRlSwitchCameraPor, RelativeLayout mRlSwitchFullScreenPor,
      RelativeLayout mRlToggleCameraPor, RelativeLayout mRlToggleMicroPor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mBtnTuyaPor = mBtnTuyaPor;
    this.mIvSwitchCameraPor = mIvSwitchCameraPor;
    this.mIvSwitchFullScreenPor = mIvSwitchFullScreenPor;
    this.mIvToggleCameraPor = mIvToggleCameraPor;
    this.mIvToggleMicroPor = mIvToggleMicroPor;
    this.mRlSwitchCameraPor = mRlSwitchCameraPor;
    this.mRlSwitchFullScreenPor = mRlSwitchFullScreenPor;
    this.mRlToggleCameraPor = mRlToggleCameraPor;
    this.mRlToggleMicroPor = mRlToggleMicroPor;
  }

  @NonNull
  public static LiveBottomProViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveBottomProViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<LiveBottomProViewBinding>inflateInternal(inflater, R.layout.live_bottom_pro_view, root, attachToRoot, component);
  }

  @NonNull
  public static LiveBottomProViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and forwards to the detached two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveBottomProViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root view is returned unattached.
    return ViewDataBinding.<LiveBottomProViewBinding>inflateInternal(inflater, R.layout.live_bottom_pro_view, null, false, component);
  }

  public static LiveBottomProViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveBottomProViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the base lookup builds for this view, and the cast
    // narrows the result to this type.
    return (LiveBottomProViewBinding)bind(component, view, R.layout.live_bottom_pro_view);
  }
}
