/*
 * Gives typed access to the views of the item_catalog layout (two images, a LinearLayout, a
 * SuperTextView and two text views) and provides static factories that make a binding by inflating
 * item_catalog or by attaching to an already inflated view. Every inflate path ends in
 * ViewDataBinding.inflateInternal and every bind path ends in ViewDataBinding.bind, with
 * R.layout.item_catalog. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The fields are final and are set once, by the
 * constructor.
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

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

public abstract class ItemCatalogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final SuperTextView stvOpenStatus;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPreLearn;

  /**
   * The RelativeLayout root has no field here; ItemCatalogBindingImpl keeps it as rootLayout and
   * passes 0 for _localFieldCount.
   */
  public ItemCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivComplete, ImageView ivIcon, LinearLayout llTop, SuperTextView stvOpenStatus,
      TextView title, TextView tvPreLearn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivComplete = ivComplete;
    this.ivIcon = ivIcon;
    this.llTop = llTop;
    this.stvOpenStatus = stvOpenStatus;
    this.title = title;
    this.tvPreLearn = tvPreLearn;
  }

  @NonNull
  public static ItemCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCatalogBinding>inflateInternal(inflater, R.layout.item_catalog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCatalogBinding>inflateInternal(inflater, R.layout.item_catalog, null, false, component);
  }

  public static ItemCatalogBinding bind(@NonNull View view) {
    // Uses the default component, so a component set with DataBindingUtil.setDefaultComponent
    // applies here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCatalogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCatalogBinding)bind(component, view, R.layout.item_catalog);
  }
}
