/*
 * Holds typed references to the three views of the switch-video list item layout and gives static
 * ways to inflate or attach it. The short inflate and bind overloads supply DataBindingUtil's
 * default component and forward to the component-taking ones, which name
 * R.layout.item_switch_video_list, call the base class and cast the result. The concrete subclass
 * finds the views and passes them to the constructor, so these final fields never change after it.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.RoundImageView;

public abstract class ItemSwitchVideoListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final SuperTextView tvVideoName;

  @NonNull
  public final RoundImageView videoPoster;

  /**
   * Assigns the views as passed; the argument order must match the field order or the names point
   * at the wrong views.
   */
  public ItemSwitchVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout llRoot, SuperTextView tvVideoName, RoundImageView videoPoster) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.tvVideoName = tvVideoName;
    this.videoPoster = videoPoster;
  }

  /**
   * Wraps an existing view tree from this layout without inflating.
   */
  public static ItemSwitchVideoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent, so the root's layout params are not built and it stays unattached.
   */
  @NonNull
  public static ItemSwitchVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A parent lets LayoutInflater build the root's params; attachToParent true also adds it to that
   * parent.
   */
  @NonNull
  public static ItemSwitchVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Each bind route ends here with this layout's id.
   */
  @Deprecated
  public static ItemSwitchVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSwitchVideoListBinding)bind(component, view, R.layout.item_switch_video_list);
  }

  /**
   * Each inflate route ends in this overload or the next one.
   */
  @Deprecated
  @NonNull
  public static ItemSwitchVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (ItemSwitchVideoListBinding)inflateInternal(inflater, R.layout.item_switch_video_list, parent, attachToParent, component);
  }

  /**
   * Equal to the four-argument overload with a null parent and no attach.
   */
  @Deprecated
  @NonNull
  public static ItemSwitchVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemSwitchVideoListBinding)inflateInternal(inflater, R.layout.item_switch_video_list, null, false, component);
  }
}
