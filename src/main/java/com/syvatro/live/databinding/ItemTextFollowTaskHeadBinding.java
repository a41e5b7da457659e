/*
 * Holds final references to the six views of the task-head item layout and offers static ways to
 * get a binding for it. Every inflate and bind overload ends in a library call with
 * R.layout.item_text_follow_task_head, filling in the default binding component when the caller
 * gives none. A subclass locates the views and passes them to the constructor.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public abstract class ItemTextFollowTaskHeadBinding extends ViewDataBinding {

  @NonNull
  public final View mBottomWhiteView;

  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final ImageView mTopBgIv;

  @NonNull
  public final TextView mtvClassName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCompleteProgress;

  /**
   * Arguments are stored in parameter order. Two are View and two are TextView, so a caller that
   * swaps two of the same type still compiles but wires the wrong views.
   */
  public ItemTextFollowTaskHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View mBottomWhiteView, View mStatusBarView, ImageView mTopBgIv, TextView mtvClassName,
      ProgressBar progressBar, TextView tvCompleteProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mBottomWhiteView = mBottomWhiteView;
    this.mStatusBarView = mStatusBarView;
    this.mTopBgIv = mTopBgIv;
    this.mtvClassName = mtvClassName;
    this.progressBar = progressBar;
    this.tvCompleteProgress = tvCompleteProgress;
  }

  @NonNull
  public static ItemTextFollowTaskHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTextFollowTaskHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, through the component-taking overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextFollowTaskHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTextFollowTaskHeadBinding>inflateInternal(inflater, R.layout.item_text_follow_task_head, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemTextFollowTaskHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout parameters set on the layout's root element are not applied.
    return ViewDataBinding.<ItemTextFollowTaskHeadBinding>inflateInternal(inflater, R.layout.item_text_follow_task_head, null, false, component);
  }

  public static ItemTextFollowTaskHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextFollowTaskHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_text_follow_task_head.
    return (ItemTextFollowTaskHeadBinding)bind(component, view, R.layout.item_text_follow_task_head);
  }
}
