/*
 * Gives typed access to the views of the activity_xh_super_player layout through ten final fields,
 * plus static factories that either inflate that layout or attach to a view already inflated from
 * it. Each factory without a component argument fetches DataBindingUtil's default component and
 * forwards to the overload that takes one. That overload calls the ViewDataBinding helper with
 * this layout's resource ID and casts the result back to this type. Fields are filled only through
 * the constructor, so the subclass decides which inflated view lands in each field.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.demo.superplayer.xh.XhSuperPlayerView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.syvatro.live.R;

public abstract class ActivityXhSuperPlayerBinding extends ViewDataBinding {
  /**
   * Fields are final and set once in the constructor, so each keeps pointing at the same view for
   * the life of the binding.
   */
  @NonNull
  public final ConstraintLayout clSuperViewLayout;

  @NonNull
  public final ConstraintLayout clViewport;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final GifTipsView mGifTipsView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final XhSuperPlayerView mSuperPlayerView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ImageView titleBackImage;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final TextView titleTitleText;

  /**
   * The views must be passed in exactly this order. Three RelativeLayouts and two
   * ConstraintLayouts share a type, so a swapped argument would still compile and would silently
   * bind the wrong view. _localFieldCount goes straight to ViewDataBinding.
   */
  public ActivityXhSuperPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSuperViewLayout, ConstraintLayout clViewport, RelativeLayout llTop,
      GifTipsView mGifTipsView, RecyclerView mRecyclerView, XhSuperPlayerView mSuperPlayerView,
      RelativeLayout rlContent, ImageView titleBackImage, RelativeLayout titleBarLayout,
      TextView titleTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSuperViewLayout = clSuperViewLayout;
    this.clViewport = clViewport;
    this.llTop = llTop;
    this.mGifTipsView = mGifTipsView;
    this.mRecyclerView = mRecyclerView;
    this.mSuperPlayerView = mSuperPlayerView;
    this.rlContent = rlContent;
    this.titleBackImage = titleBackImage;
    this.titleBarLayout = titleBarLayout;
    this.titleTitleText = titleTitleText;
  }

  public static ActivityXhSuperPlayerBinding bind(@NonNull View view) {
    // Same as the two-argument overload with the default component, which may be null if none was
    // set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityXhSuperPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_xh_super_player; any other layout gives
    // a binding of a different class.
    return (ActivityXhSuperPlayerBinding)bind(component, view, R.layout.activity_xh_super_player);
  }

  @NonNull
  public static ActivityXhSuperPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityXhSuperPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityXhSuperPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityXhSuperPlayerBinding)inflateInternal(inflater, R.layout.activity_xh_super_player, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityXhSuperPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and gets no parent
    // layout parameters.
    return (ActivityXhSuperPlayerBinding)inflateInternal(inflater, R.layout.activity_xh_super_player, null, false, component);
  }
}
