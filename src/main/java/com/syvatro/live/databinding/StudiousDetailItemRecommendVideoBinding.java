/*
 * Declares the abstract binding for the studious_detail_item_recommend_video layout. It holds two
 * TextViews and a RoundedImageView that the constructor fixes, plus a bindable
 * StudiousDetailVideoVO that feeds them. The static inflate overloads use the default component
 * when none is given and end in inflateInternal with this layout's id. The bind overloads do the
 * same for a view tree that already exists, and the concrete subclass implements
 * setRecommendVideoVO and performs the view updates.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.synolor.framework.widget.imageview.round.RoundedImageView;
import com.syvatro.live.R;
import com.syvatro.live.control.studious.detail.entity.StudiousDetailVideoVO;

public abstract class StudiousDetailItemRecommendVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView mLikeTV;

  @NonNull
  public final RoundedImageView mPosterIV;

  @NonNull
  public final TextView mVideoTitleTV;

  /**
   * Nullable item model; the getter returns it as last stored by setRecommendVideoVO.
   */
  @Bindable
  public StudiousDetailVideoVO mRecommendVideoVO;

  /**
   * The implementation passes 3 here, one observable slot each for the item's title, like amount
   * and poster.
   */
  public StudiousDetailItemRecommendVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mLikeTV, RoundedImageView mPosterIV, TextView mVideoTitleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLikeTV = mLikeTV;
    this.mPosterIV = mPosterIV;
    this.mVideoTitleTV = mVideoTitleTV;
  }

  public abstract void setRecommendVideoVO(@Nullable StudiousDetailVideoVO recommendVideoVO);

  @Nullable
  public StudiousDetailVideoVO getRecommendVideoVO() {
    return mRecommendVideoVO;
  }

  @NonNull
  public static StudiousDetailItemRecommendVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StudiousDetailItemRecommendVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached (null root, attachToRoot false), so the caller attaches the view itself,
    // for example as a list item.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudiousDetailItemRecommendVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudiousDetailItemRecommendVideoBinding>inflateInternal(inflater, R.layout.studious_detail_item_recommend_video, null, false, component);
  }

  @NonNull
  @Deprecated
  public static StudiousDetailItemRecommendVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the fixed layout id.
    return ViewDataBinding.<StudiousDetailItemRecommendVideoBinding>inflateInternal(inflater, R.layout.studious_detail_item_recommend_video, root, attachToRoot, component);
  }

  public static StudiousDetailItemRecommendVideoBinding bind(@NonNull View view) {
    // Wraps an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudiousDetailItemRecommendVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from
    // studious_detail_item_recommend_video.
    return (StudiousDetailItemRecommendVideoBinding)bind(component, view, R.layout.studious_detail_item_recommend_video);
  }
}
