/*
 * Holds typed references to four views of the follow-read task layout and offers static factories
 * that inflate or bind that layout through the data binding library. Each factory reaches
 * ViewDataBinding.inflateInternal or bind with R.layout.item_text_follow_read_task, and the
 * non-deprecated overloads only add DataBindingUtil.getDefaultComponent(). The fields are final
 * and set once by the constructor.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public abstract class ItemTextFollowReadTaskBinding extends ViewDataBinding {

  @NonNull
  public final View mBottomWhiteView;

  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final ImageView mTopBgIv;

  @NonNull
  public final TextView mtvClassName;

  /**
   * Parameters follow the field names in alphabetical order. mBottomWhiteView and mStatusBarView
   * are both plain Views, so a subclass that swaps them still compiles but binds each field to the
   * other view.
   */
  public ItemTextFollowReadTaskBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View mBottomWhiteView, View mStatusBarView, ImageView mTopBgIv,
      TextView mtvClassName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mBottomWhiteView = mBottomWhiteView;
    this.mStatusBarView = mStatusBarView;
    this.mTopBgIv = mTopBgIv;
    this.mtvClassName = mtvClassName;
  }

  @NonNull
  public static ItemTextFollowReadTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent for resolving layout params; attachToRoot decides whether the view
    // is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTextFollowReadTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextFollowReadTaskBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from item_text_follow_read_task.
    return (ItemTextFollowReadTaskBinding)bind(component, view, R.layout.item_text_follow_read_task);
  }

  @Deprecated
  @NonNull
  public static ItemTextFollowReadTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding together; the component may be
    // null.
    return (ItemTextFollowReadTaskBinding)inflateInternal(inflater, R.layout.item_text_follow_read_task, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTextFollowReadTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (ItemTextFollowReadTaskBinding)inflateInternal(inflater, R.layout.item_text_follow_read_task, null, false, component);
  }

  public static ItemTextFollowReadTaskBinding bind(@NonNull View view) {
    // The view must be the root of this layout's tree; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
