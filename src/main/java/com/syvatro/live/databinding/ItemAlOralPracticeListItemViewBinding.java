/*
 * Holds final references to the eight views of the item_al_oral_practice_list_item_view layout,
 * and offers static inflate and bind factories for it. Every factory routes to ViewDataBinding
 * with that layout id. Those without a component argument use
 * DataBindingUtil.getDefaultComponent(). The constructor only stores the views that a subclass has
 * found.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAlOralPracticeListItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIntegral;

  /**
   * The subclass passes the layout's root slot here, so mClRoot is the item's top-level
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout mClRoot;

  @NonNull
  public final ImageView mIvCompleteTag;

  @NonNull
  public final ImageView mIvNumBg;

  @NonNull
  public final ImageView mIvUnlockTag;

  @NonNull
  public final TextView mTvGoStudy;

  @NonNull
  public final TextView mTvNum;

  @NonNull
  public final TextView mTvTitle;

  public ItemAlOralPracticeListItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIntegral, ConstraintLayout mClRoot, ImageView mIvCompleteTag,
      ImageView mIvNumBg, ImageView mIvUnlockTag, TextView mTvGoStudy, TextView mTvNum,
      TextView mTvTitle) {
    // The superclass keeps the root view and the component; this constructor only copies the view
    // references.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIntegral = ivIntegral;
    this.mClRoot = mClRoot;
    this.mIvCompleteTag = mIvCompleteTag;
    this.mIvNumBg = mIvNumBg;
    this.mIvUnlockTag = mIvUnlockTag;
    this.mTvGoStudy = mTvGoStudy;
    this.mTvNum = mTvNum;
    this.mTvTitle = mTvTitle;
  }

  public static @NonNull ItemAlOralPracticeListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ItemAlOralPracticeListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attach: the returned root is not placed in any container.
    return (ItemAlOralPracticeListItemViewBinding)ViewDataBinding.inflateInternal(inflater, com.syvatro.live.R.layout.item_al_oral_practice_list_item_view, null, false, component);
  }

  public static @NonNull ItemAlOralPracticeListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ItemAlOralPracticeListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the item is added to root during inflation. With false, root only
    // supplies layout params.
    return (ItemAlOralPracticeListItemViewBinding)ViewDataBinding.inflateInternal(inflater, com.syvatro.live.R.layout.item_al_oral_practice_list_item_view, root, attachToRoot, component);
  }

  public static ItemAlOralPracticeListItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAlOralPracticeListItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout. The found binding is cast to this type.
    return (ItemAlOralPracticeListItemViewBinding)bind(component, view, com.syvatro.live.R.layout.item_al_oral_practice_list_item_view);
  }
}
