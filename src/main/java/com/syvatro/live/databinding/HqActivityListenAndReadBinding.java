/*
 * Exposes typed view references for the hq_activity_listen_and_read layout and builds binding
 * instances either by inflating that layout or by binding a view tree that already exists. Each
 * inflate and bind overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to an overload that takes a component. That
 * overload hands the layout id to ViewDataBinding. The abstract class only stores the two views
 * its constructor receives, and a concrete subclass supplies them.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.syvatro.live.R;

public abstract class HqActivityListenAndReadBinding extends ViewDataBinding {
  @NonNull
  public final SVGAImageView ivTitle;

  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * A subclass calls this with views already located in the inflated tree; the fields are final,
   * so these references stay fixed for the binding's life.
   */
  protected HqActivityListenAndReadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SVGAImageView ivTitle, ConstraintLayout rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitle = ivTitle;
    this.rootContainer = rootContainer;
  }

  @NonNull
  public static HqActivityListenAndReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HqActivityListenAndReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqActivityListenAndReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HqActivityListenAndReadBinding>inflateInternal(inflater, R.layout.hq_activity_listen_and_read, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HqActivityListenAndReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and the caller
    // must add it to a hierarchy itself.
    return ViewDataBinding.<HqActivityListenAndReadBinding>inflateInternal(inflater, R.layout.hq_activity_listen_and_read, null, false, component);
  }

  public static HqActivityListenAndReadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HqActivityListenAndReadBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HqActivityListenAndReadBinding)bind(component, view, R.layout.hq_activity_listen_and_read);
  }
}
