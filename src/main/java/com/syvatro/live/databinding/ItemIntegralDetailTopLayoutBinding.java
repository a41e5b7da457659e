/*
 * Declares typed, public handles to the eleven views in the item_integral_detail_top_layout
 * resource, along with the static entry points that produce a binding for it. Callers either
 * inflate the layout through one of the inflate overloads or attach to an existing view through
 * bind. The overloads without a component argument forward to the component-taking ones, using the
 * default component from DataBindingUtil. The concrete subclass fills these final fields once
 * through the constructor, so the view references never change for the life of a binding.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.framework.widget.imageview.round.RoundedImageView;
import com.syvatro.live.R;

public abstract class ItemIntegralDetailTopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final LinearLayout llUserinfo;

  @NonNull
  public final RoundedImageView mAvatarImage;

  @NonNull
  public final View mBottomWhiteView;

  @NonNull
  public final RecyclerView mRvImage;

  @NonNull
  public final ImageView mTopBgIv;

  @NonNull
  public final TextView tvExpirePoint;

  @NonNull
  public final TextView tvNOCard;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final View viewSpace;

  /**
   * Takes each view already located in the inflated tree and stores it. _localFieldCount is passed
   * to ViewDataBinding as the number of observable fields the binding watches.
   */
  public ItemIntegralDetailTopLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout llTop, LinearLayout llUserinfo,
      RoundedImageView mAvatarImage, View mBottomWhiteView, RecyclerView mRvImage, ImageView mTopBgIv,
      TextView tvExpirePoint, TextView tvNOCard, TextView tvPoint, TextView tvStudentName,
      View viewSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTop = llTop;
    this.llUserinfo = llUserinfo;
    this.mAvatarImage = mAvatarImage;
    this.mBottomWhiteView = mBottomWhiteView;
    this.mRvImage = mRvImage;
    this.mTopBgIv = mTopBgIv;
    this.tvExpirePoint = tvExpirePoint;
    this.tvNOCard = tvNOCard;
    this.tvPoint = tvPoint;
    this.tvStudentName = tvStudentName;
    this.viewSpace = viewSpace;
  }

  @NonNull
  public static ItemIntegralDetailTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is true the inflated layout is added
    // to root; otherwise root only supplies layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIntegralDetailTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource and returns the binding the library creates for it, typed to
    // this class.
    return ViewDataBinding.<ItemIntegralDetailTopLayoutBinding>inflateInternal(inflater, R.layout.item_integral_detail_top_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntegralDetailTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIntegralDetailTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is a detached view tree with no parent layout
    // parameters applied.
    return ViewDataBinding.<ItemIntegralDetailTopLayoutBinding>inflateInternal(inflater, R.layout.item_integral_detail_top_layout, null, false, component);
  }

  public static ItemIntegralDetailTopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntegralDetailTopLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated; the cast assumes the view's root came from this
    // layout resource.
    return (ItemIntegralDetailTopLayoutBinding)bind(component, view, R.layout.item_integral_detail_top_layout);
  }
}
