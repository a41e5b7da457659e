/*
 * Declares typed, final view references for the integral_detail_activity2 layout, plus static
 * factories that produce a binding either by inflating that layout or by wrapping an existing
 * view. Each inflate overload ends in ViewDataBinding.inflateInternal with the layout id. Each
 * bind overload casts the result of the library bind. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The constructor assigns every field once, from views a
 * concrete subclass has already looked up and cast.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.synolor.common.widget.tipslayout.CommonTipsView2;
import com.synolor.common.widget.titlebar.LImageRTextFullScreenTitle;
import com.synolor.framework.widget.imageview.round.RoundedImageView;
import com.syvatro.live.R;

public abstract class IntegralDetailActivity2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llSelectDate;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final LinearLayout llUserinfo;

  /**
   * Title bar widget from a shared library package; the layout must declare this exact class or
   * the subclass cast fails.
   */
  @NonNull
  public final LImageRTextFullScreenTitle mActivityTitleView;

  @NonNull
  public final RoundedImageView mAvatarImage;

  @NonNull
  public final View mBottomWhiteView;

  @NonNull
  public final CommonTipsView2 mCommonTipsView;

  @NonNull
  public final CoordinatorLayout mCoordinatorLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final RecyclerView mRvImage;

  @NonNull
  public final ImageView mTopBgIv;

  @NonNull
  public final TextView tvDate;

  /**
   * Third-party text view type; the cast in the subclass pins the layout to this class.
   */
  @NonNull
  public final SuperTextView tvExpirePoint;

  @NonNull
  public final TextView tvNOCard;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final View viewSpace;

  /**
   * Parameters follow the field names in alphabetical order. Several share a type (two
   * RecyclerViews, four plain TextViews, two Views), so a caller that swaps them compiles cleanly
   * but wires the wrong views.
   */
  public IntegralDetailActivity2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llEmpty, LinearLayout llSelectDate,
      RelativeLayout llTop, LinearLayout llUserinfo, LImageRTextFullScreenTitle mActivityTitleView,
      RoundedImageView mAvatarImage, View mBottomWhiteView, CommonTipsView2 mCommonTipsView,
      CoordinatorLayout mCoordinatorLayout, RecyclerView mRecyclerView, RecyclerView mRvImage,
      ImageView mTopBgIv, TextView tvDate, SuperTextView tvExpirePoint, TextView tvNOCard,
      TextView tvPoint, TextView tvStudentName, View viewSpace) {
    // The count of observable fields the base class tracks; the concrete subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.llSelectDate = llSelectDate;
    this.llTop = llTop;
    this.llUserinfo = llUserinfo;
    this.mActivityTitleView = mActivityTitleView;
    this.mAvatarImage = mAvatarImage;
    this.mBottomWhiteView = mBottomWhiteView;
    this.mCommonTipsView = mCommonTipsView;
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mRecyclerView = mRecyclerView;
    this.mRvImage = mRvImage;
    this.mTopBgIv = mTopBgIv;
    this.tvDate = tvDate;
    this.tvExpirePoint = tvExpirePoint;
    this.tvNOCard = tvNOCard;
    this.tvPoint = tvPoint;
    this.tvStudentName = tvStudentName;
    this.viewSpace = viewSpace;
  }

  @NonNull
  public static IntegralDetailActivity2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until the caller
    // adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntegralDetailActivity2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the caller owns adding the returned root to a
    // hierarchy.
    return ViewDataBinding.<IntegralDetailActivity2Binding>inflateInternal(inflater, R.layout.integral_detail_activity2, null, false, component);
  }

  @NonNull
  public static IntegralDetailActivity2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root supplies layout params. When attachToRoot is true, the inflated view is also added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntegralDetailActivity2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same layout id as the other overloads, so every path yields the same view set.
    return ViewDataBinding.<IntegralDetailActivity2Binding>inflateInternal(inflater, R.layout.integral_detail_activity2, root, attachToRoot, component);
  }

  public static IntegralDetailActivity2Binding bind(@NonNull View view) {
    // The view must be the root of integral_detail_activity2 for the library to pick this binding
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntegralDetailActivity2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns a base binding, and this narrows it. The cast only holds because the
    // layout id decides which subclass is created.
    return (IntegralDetailActivity2Binding)bind(component, view, R.layout.integral_detail_activity2);
  }
}
