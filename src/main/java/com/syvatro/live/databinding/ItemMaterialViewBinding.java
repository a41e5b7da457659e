/*
 * Holds final references to the six identified views of the item_material_view layout and provides
 * static factories that return a binding for it. Both public inflate overloads supply
 * DataBindingUtil's default component and end in inflateInternal with R.layout.item_material_view,
 * while bind(View) ends in ViewDataBinding.bind with the same id. ItemMaterialViewBindingImpl
 * extends this class, finds the views in the inflated tree and hands them to the constructor, so
 * each field is set once.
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

public abstract class ItemMaterialViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final SuperTextView stvLine;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each view exactly as given; _localFieldCount tells the base class how many observable
   * fields to watch, and ItemMaterialViewBindingImpl passes 0.
   */
  public ItemMaterialViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRight, ImageView ivTag, LinearLayout llRoot, SuperTextView stvLine,
      TextView tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRight = ivRight;
    this.ivTag = ivTag;
    this.llRoot = llRoot;
    this.stvLine = stvLine;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemMaterialViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with a null parent and attachToRoot
    // false, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMaterialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMaterialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, so changing the layout id changes what all four overloads
    // inflate.
    return ViewDataBinding.<ItemMaterialViewBinding>inflateInternal(inflater, R.layout.item_material_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMaterialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMaterialViewBinding>inflateInternal(inflater, R.layout.item_material_view, null, false, component);
  }

  public static ItemMaterialViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMaterialViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind, so the view passed in is expected to come from
    // item_material_view.
    return (ItemMaterialViewBinding)bind(component, view, R.layout.item_material_view);
  }
}
