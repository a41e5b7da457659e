/*
 * Binds the activity_common_video_play2 layout without exposing any child views, so callers reach
 * its content only through the root view. The inflate overloads without a component use
 * DataBindingUtil's default component and delegate to the deprecated overloads, which call
 * inflateInternal or the inherited bind with this layout id.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public abstract class ActivityCommonVideoPlay2Binding extends ViewDataBinding {
  /**
   * No view fields exist, so the constructor only forwards the component, root and field count to
   * ViewDataBinding.
   */
  public ActivityCommonVideoPlay2Binding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCommonVideoPlay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonVideoPlay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonVideoPlay2Binding>inflateInternal(inflater, R.layout.activity_common_video_play2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonVideoPlay2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonVideoPlay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attachment, leaving the root detached for the caller to place.
    return ViewDataBinding.<ActivityCommonVideoPlay2Binding>inflateInternal(inflater, R.layout.activity_common_video_play2, null, false, component);
  }

  public static ActivityCommonVideoPlay2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonVideoPlay2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from activity_common_video_play2, since bind resolves
    // the binding from that layout id.
    return (ActivityCommonVideoPlay2Binding)bind(component, view, R.layout.activity_common_video_play2);
  }
}
