/*
 * Exposes the extra-material row of item_extra_material_list as four final fields, the root
 * LinearLayout included, and provides static factories. inflate creates the view tree, and bind
 * attaches to an existing one. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated forms, which call into
 * ViewDataBinding with this layout's id.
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

/**
 * Holds the views of R.layout.item_extra_material_list, one extra-material row: file type icon,
 * name and open option. Each field is set once in the constructor.
 */
public abstract class ItemExtraMaterialListBinding extends ViewDataBinding {
  /**
   * The layout's root view itself, exposed as a field.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ImageView mIvFileType;

  @NonNull
  public final SuperTextView mStvOpenOption;

  @NonNull
  public final TextView tvName;

  /**
   * The subclass passes slot 0, the root, as llRoot, so llRoot is the same view as _root; the
   * other three views come from its slots.
   */
  protected ItemExtraMaterialListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRoot, ImageView mIvFileType, SuperTextView mStvOpenOption, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.mIvFileType = mIvFileType;
    this.mStvOpenOption = mStvOpenOption;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemExtraMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExtraMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout params.
    return ViewDataBinding.<ItemExtraMaterialListBinding>inflateInternal(inflater, R.layout.item_extra_material_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExtraMaterialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExtraMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and not attached.
    return ViewDataBinding.<ItemExtraMaterialListBinding>inflateInternal(inflater, R.layout.item_extra_material_list, null, false, component);
  }

  public static ItemExtraMaterialListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExtraMaterialListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding.bind result for this layout id to this type.
    return (ItemExtraMaterialListBinding)bind(component, view, R.layout.item_extra_material_list);
  }
}
