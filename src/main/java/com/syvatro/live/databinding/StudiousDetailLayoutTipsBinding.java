/*
 * Holds the single CommonTipsView handle of the tips layout and offers static helpers that inflate
 * that layout or bind an existing view to it. Every inflate overload ends in inflateInternal with
 * studious_detail_layout_tips. The overloads without a component argument pass the default binding
 * component.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.syvatro.live.R;

public abstract class StudiousDetailLayoutTipsBinding extends ViewDataBinding {
  @NonNull
  public final CommonTipsView mVideosTipsView;

  public StudiousDetailLayoutTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTipsView mVideosTipsView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here; the subclass supplies it from its mapped slots.
    this.mVideosTipsView = mVideosTipsView;
  }

  @NonNull
  public static StudiousDetailLayoutTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil is used when none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StudiousDetailLayoutTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudiousDetailLayoutTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudiousDetailLayoutTipsBinding>inflateInternal(inflater, R.layout.studious_detail_layout_tips, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StudiousDetailLayoutTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the root view.
    return ViewDataBinding.<StudiousDetailLayoutTipsBinding>inflateInternal(inflater, R.layout.studious_detail_layout_tips, null, false, component);
  }

  public static StudiousDetailLayoutTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudiousDetailLayoutTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from the tips layout.
    return (StudiousDetailLayoutTipsBinding)bind(component, view, R.layout.studious_detail_layout_tips);
  }
}
