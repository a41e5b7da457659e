/*
 * Holds the player view and its enclosing RelativeLayout for the activity_super_player layout, and
 * provides the inflate and bind entry points. Each overload without a component fills in the
 * default one and calls a deprecated form, which calls the runtime. The runtime builds the
 * subclass that looks up both views and passes them to the constructor.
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

import com.tencent.liteav.demo.superplayer.xh.XhSuperPlayerView;
import com.syvatro.live.R;

public abstract class ActivitySuperPlayerBinding extends ViewDataBinding {
  @NonNull
  public final XhSuperPlayerView mSuperPlayerView;

  /**
   * A RelativeLayout with its own id, separate from the layout root.
   */
  @NonNull
  public final RelativeLayout superplayerRlPlayer;

  /**
   * Stores the two views cast by the subclass; the parameter order must match its call.
   */
  public ActivitySuperPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XhSuperPlayerView mSuperPlayerView, RelativeLayout superplayerRlPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mSuperPlayerView = mSuperPlayerView;
    this.superplayerRlPlayer = superplayerRlPlayer;
  }

  @NonNull
  public static ActivitySuperPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySuperPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_super_player and attaches the tree to root only when attachToRoot is true.
    return ViewDataBinding.<ActivitySuperPlayerBinding>inflateInternal(inflater, R.layout.activity_super_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySuperPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySuperPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent and no parent layout parameters until the caller adds
    // getRoot().
    return ViewDataBinding.<ActivitySuperPlayerBinding>inflateInternal(inflater, R.layout.activity_super_player, null, false, component);
  }

  public static ActivitySuperPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySuperPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_super_player for this cast to hold.
    return (ActivitySuperPlayerBinding)bind(component, view, R.layout.activity_super_player);
  }
}
