/*
 * Exposes the four views of the item_module_detail layout as final public fields: three ImageViews
 * and an SVGAImageView for animation playback, all assigned once in the constructor of a concrete
 * subclass. Callers get an instance through the static factories. The overloads without a
 * component substitute DataBindingUtil's default component and delegate to the component
 * overloads. Those overloads inflate R.layout.item_module_detail through
 * ViewDataBinding.inflateInternal, while bind wraps a view that has already been inflated from
 * that layout.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.syvatro.live.R;

public abstract class ItemModuleDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivModuleArrow;

  @NonNull
  public final ImageView ivModuleFinish;

  @NonNull
  public final ImageView ivModuleIcon;

  @NonNull
  public final SVGAImageView svgaoduleFinish;

  protected ItemModuleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivModuleArrow, ImageView ivModuleFinish, ImageView ivModuleIcon,
      SVGAImageView svgaoduleFinish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivModuleArrow = ivModuleArrow;
    this.ivModuleFinish = ivModuleFinish;
    this.ivModuleIcon = ivModuleIcon;
    this.svgaoduleFinish = svgaoduleFinish;
  }

  @NonNull
  public static ItemModuleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemModuleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new row is added to root at once; with false, root is used
    // only for layout parameters.
    return ViewDataBinding.<ItemModuleDetailBinding>inflateInternal(inflater, R.layout.item_module_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemModuleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemModuleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemModuleDetailBinding>inflateInternal(inflater, R.layout.item_module_detail, null, false, component);
  }

  public static ItemModuleDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModuleDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an item_module_detail layout so that the lookup by this layout id
    // yields this type.
    return (ItemModuleDetailBinding)bind(component, view, R.layout.item_module_detail);
  }
}
