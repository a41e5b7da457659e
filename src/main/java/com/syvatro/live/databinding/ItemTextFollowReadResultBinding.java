/*
 * Holds typed references to the views of the follow-read result layout and exposes static
 * factories that inflate or bind that layout through the data binding library. Each factory
 * resolves to ViewDataBinding.inflateInternal or bind with R.layout.item_text_follow_read_result.
 * The non-deprecated overloads only add DataBindingUtil.getDefaultComponent().
 * ItemTextFollowReadResultBindingImpl supplies the views, and this constructor stores them once in
 * final fields.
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

import com.syvatro.live.R;

public abstract class ItemTextFollowReadResultBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivPlayPronounce;

  @NonNull
  public final ImageView ivScore;

  @NonNull
  public final ImageView ivStandardPronounce;

  @NonNull
  public final LinearLayout llPlayPronounce;

  @NonNull
  public final LinearLayout llStandardPronounce;

  @NonNull
  public final LinearLayout mLlStandardPronounce;

  @NonNull
  public final RelativeLayout rlScore;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPlayPronounce;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvStandardPronounce;

  @NonNull
  public final TextView tvTranslation;

  /**
   * Parameters follow the field names in alphabetical order, and the subclass must keep that
   * order. Several share a type, so swapping two TextView arguments would compile but bind a field
   * to the wrong view.
   */
  public ItemTextFollowReadResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPlayPronounce, ImageView ivScore,
      ImageView ivStandardPronounce, LinearLayout llPlayPronounce, LinearLayout llStandardPronounce,
      LinearLayout mLlStandardPronounce, RelativeLayout rlScore, TextView tvContent,
      TextView tvPlayPronounce, TextView tvScore, TextView tvStandardPronounce,
      TextView tvTranslation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlayPronounce = ivPlayPronounce;
    this.ivScore = ivScore;
    this.ivStandardPronounce = ivStandardPronounce;
    this.llPlayPronounce = llPlayPronounce;
    this.llStandardPronounce = llStandardPronounce;
    this.mLlStandardPronounce = mLlStandardPronounce;
    this.rlScore = rlScore;
    this.tvContent = tvContent;
    this.tvPlayPronounce = tvPlayPronounce;
    this.tvScore = tvScore;
    this.tvStandardPronounce = tvStandardPronounce;
    this.tvTranslation = tvTranslation;
  }

  @NonNull
  public static ItemTextFollowReadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent for layout-param resolution; attachToRoot decides whether the view
    // is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTextFollowReadResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextFollowReadResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view's layout is item_text_follow_read_result.
    return (ItemTextFollowReadResultBinding)bind(component, view, R.layout.item_text_follow_read_result);
  }

  @Deprecated
  @NonNull
  public static ItemTextFollowReadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding together; the component may be
    // null.
    return (ItemTextFollowReadResultBinding)inflateInternal(inflater, R.layout.item_text_follow_read_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTextFollowReadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (ItemTextFollowReadResultBinding)inflateInternal(inflater, R.layout.item_text_follow_read_result, null, false, component);
  }

  public static ItemTextFollowReadResultBinding bind(@NonNull View view) {
    // The view must be the root of this layout's tree; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
