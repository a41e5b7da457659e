/*
 * Gives typed access to the six id-bearing views of a preview list row and the static factories
 * that build the binding. inflate creates a tree from R.layout.item_preview_before_class, and bind
 * wraps an existing one. Overloads without a component pass DataBindingUtil.getDefaultComponent()
 * on. Nothing is set on the views here, so the caller fills every view.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

/**
 * Holds the views of R.layout.item_preview_before_class, one row of the preview-before-class list.
 * Each field is set once in the constructor.
 */
public abstract class ItemPreviewBeforeClassBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivCompleteTag;

  @NonNull
  public final ImageView ivIntegral;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoCompleteTag;

  /**
   * iv, ivCompleteTag and ivIntegral are all ImageView, and tvName and tvNoCompleteTag are both
   * TextView, so a swap among them compiles but puts views in the wrong fields.
   */
  protected ItemPreviewBeforeClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, ImageView ivCompleteTag, ImageView ivIntegral, RelativeLayout rlRoot, TextView tvName, TextView tvNoCompleteTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.ivCompleteTag = ivCompleteTag;
    this.ivIntegral = ivIntegral;
    this.rlRoot = rlRoot;
    this.tvName = tvName;
    this.tvNoCompleteTag = tvNoCompleteTag;
  }

  @NonNull
  public static ItemPreviewBeforeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root lends layout parameters; the row is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPreviewBeforeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPreviewBeforeClassBinding>inflateInternal(inflater, R.layout.item_preview_before_class, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPreviewBeforeClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPreviewBeforeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent drops the layout_ attributes of the row's root element.
    return ViewDataBinding.<ItemPreviewBeforeClassBinding>inflateInternal(inflater, R.layout.item_preview_before_class, null, false, component);
  }

  public static ItemPreviewBeforeClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPreviewBeforeClassBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns any binding already stored on view; otherwise view must be this layout's root.
    return (ItemPreviewBeforeClassBinding)bind(component, view, R.layout.item_preview_before_class);
  }
}
