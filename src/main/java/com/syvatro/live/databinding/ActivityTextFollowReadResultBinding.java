/*
 * Exposes the ten views of the activity_text_follow_read_result layout as final fields and
 * provides static factories for the binding. The inflate overloads create the view tree from that
 * layout, and the bind overloads wrap a tree that already exists; either way the concrete subclass
 * locates each view and passes it to the constructor. Overloads that omit the component fill in
 * DataBindingUtil.getDefaultComponent() and then delegate to the overload that takes one, so all
 * paths end in inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_text_follow_read_result.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.syvatro.live.R;

public abstract class ActivityTextFollowReadResultBinding extends ViewDataBinding {
  @NonNull
  public final CommonTipsView mCommonTipsView;

  @NonNull
  public final GifTipsView mGifTipsView;

  @NonNull
  public final ImageView mIvTop;

  @NonNull
  public final LinearLayout mLlContent;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final LImageRImageTitle mTitleView;

  @NonNull
  public final SuperTextView stvResetStudy;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvStudyCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the ten views in the order the parameters list them; the subclass must pass them in
   * that order, since three are plain TextView and a swap would still compile.
   */
  public ActivityTextFollowReadResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTipsView mCommonTipsView, GifTipsView mGifTipsView,
      ImageView mIvTop, LinearLayout mLlContent, RecyclerView mRecyclerView,
      LImageRImageTitle mTitleView, SuperTextView stvResetStudy, TextView tvClassName,
      TextView tvStudyCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mCommonTipsView = mCommonTipsView;
    this.mGifTipsView = mGifTipsView;
    this.mIvTop = mIvTop;
    this.mLlContent = mLlContent;
    this.mRecyclerView = mRecyclerView;
    this.mTitleView = mTitleView;
    this.stvResetStudy = stvResetStudy;
    this.tvClassName = tvClassName;
    this.tvStudyCount = tvStudyCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityTextFollowReadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so the common call needs only inflater, parent and
    // attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTextFollowReadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the result layout; with attachToRoot false the root view is returned without being
    // added to root.
    return ViewDataBinding.<ActivityTextFollowReadResultBinding>inflateInternal(inflater, R.layout.activity_text_follow_read_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTextFollowReadResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTextFollowReadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view's layout parameters from the layout are not resolved
    // against any container.
    return ViewDataBinding.<ActivityTextFollowReadResultBinding>inflateInternal(inflater, R.layout.activity_text_follow_read_result, null, false, component);
  }

  public static ActivityTextFollowReadResultBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated from the result layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTextFollowReadResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library finds or creates the binding for this layout id, and the cast gives it the
    // result binding type.
    return (ActivityTextFollowReadResultBinding)ViewDataBinding.bind(component, view, R.layout.activity_text_follow_read_result);
  }
}
