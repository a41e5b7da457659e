/*
 * Holds typed references to five views of the live_tuya_layout resource: a WebView from
 * com.tencent.smtt.sdk, three RelativeLayouts and a LinearLayout. A field named root is the
 * layout's root view. Static inflate and bind overloads are the entry points; those without a
 * component argument add DataBindingUtil.getDefaultComponent() and forward to the deprecated ones,
 * which call the ViewDataBinding helpers with R.layout.live_tuya_layout. The constructor stores
 * the views it receives.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.smtt.sdk.WebView;
import com.syvatro.live.R;

public abstract class LiveTuyaLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mEditTuYaMode;

  @NonNull
  public final RelativeLayout mEditTuYaModePor;

  @NonNull
  public final RelativeLayout mRlSwitchFullScreenPorTuya;

  /**
   * The type is the com.tencent.smtt.sdk WebView, not android.webkit.WebView, so callers must use
   * that API.
   */
  @NonNull
  public final WebView mTuyaWebView;

  /**
   * The subclass fills this from slot 0, so it is the layout's own root view. The static methods'
   * root parameter is a different thing: the parent to inflate into.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * The root parameter is stored as the field; _root is the View handed to ViewDataBinding.
   */
  public LiveTuyaLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mEditTuYaMode, RelativeLayout mEditTuYaModePor,
      RelativeLayout mRlSwitchFullScreenPorTuya, WebView mTuyaWebView, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mEditTuYaMode = mEditTuYaMode;
    this.mEditTuYaModePor = mEditTuYaModePor;
    this.mRlSwitchFullScreenPorTuya = mRlSwitchFullScreenPorTuya;
    this.mTuyaWebView = mTuyaWebView;
    this.root = root;
  }

  @NonNull
  public static LiveTuyaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveTuyaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class inflateInternal builds, which the cast to this
    // type assumes.
    return ViewDataBinding.<LiveTuyaLayoutBinding>inflateInternal(inflater, R.layout.live_tuya_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LiveTuyaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveTuyaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the tree detached, and the root's layout parameters are not
    // resolved against a parent.
    return ViewDataBinding.<LiveTuyaLayoutBinding>inflateInternal(inflater, R.layout.live_tuya_layout, null, false, component);
  }

  public static LiveTuyaLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from live_tuya_layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveTuyaLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id mapping to this binding type.
    return (LiveTuyaLayoutBinding)bind(component, view, R.layout.live_tuya_layout);
  }
}
