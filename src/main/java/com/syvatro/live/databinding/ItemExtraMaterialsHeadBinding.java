/*
 * Exposes the class-name text of the item_extra_materials_head header layout as a final field,
 * with static factories to inflate the layout or bind an existing view. Overloads without a
 * component use DataBindingUtil.getDefaultComponent() and forward to the deprecated component
 * forms.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

/**
 * Holds the views of R.layout.item_extra_materials_head, the header row of the extra-material list
 * with the class name. Each field is set once in the constructor.
 */
public abstract class ItemExtraMaterialsHeadBinding extends ViewDataBinding {
  @NonNull
  public final TextView mtvClassName;

  /**
   * Keeps the single TextView that the subclass takes from its slot; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ItemExtraMaterialsHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mtvClassName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mtvClassName = mtvClassName;
  }

  @NonNull
  public static ItemExtraMaterialsHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExtraMaterialsHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout params.
    return ViewDataBinding.<ItemExtraMaterialsHeadBinding>inflateInternal(inflater, R.layout.item_extra_materials_head, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExtraMaterialsHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the detached-inflate overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExtraMaterialsHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate with no parent.
    return ViewDataBinding.<ItemExtraMaterialsHeadBinding>inflateInternal(inflater, R.layout.item_extra_materials_head, null, false, component);
  }

  public static ItemExtraMaterialsHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExtraMaterialsHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id to this type.
    return (ItemExtraMaterialsHeadBinding)bind(component, view, R.layout.item_extra_materials_head);
  }
}
