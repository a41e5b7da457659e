/*
 * Binds the item_module_detail_hw layout with the same four view fields and names as the
 * item_module_detail binding: ivModuleIcon, ivModuleFinish, ivModuleArrow and svgaoduleFinish.
 * Field access is therefore written the same way for either binding, though the two classes share
 * no common type beyond ViewDataBinding. Each static factory resolves to
 * R.layout.item_module_detail_hw. The component-free overloads add DataBindingUtil's default
 * component and delegate, inflate goes through ViewDataBinding.inflateInternal, and bind attaches
 * to an existing view.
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

public abstract class ItemModuleDetailHwBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivModuleArrow;

  @NonNull
  public final ImageView ivModuleFinish;

  @NonNull
  public final ImageView ivModuleIcon;

  @NonNull
  public final SVGAImageView svgaoduleFinish;

  /**
   * Fields are assigned only here and are final, so a holder can keep references to them for the
   * binding's lifetime.
   */
  protected ItemModuleDetailHwBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivModuleArrow, ImageView ivModuleFinish, ImageView ivModuleIcon,
      SVGAImageView svgaoduleFinish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivModuleArrow = ivModuleArrow;
    this.ivModuleFinish = ivModuleFinish;
    this.ivModuleIcon = ivModuleIcon;
    this.svgaoduleFinish = svgaoduleFinish;
  }

  @NonNull
  public static ItemModuleDetailHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemModuleDetailHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemModuleDetailHwBinding>inflateInternal(inflater, R.layout.item_module_detail_hw, root, attachToRoot, component);
  }

  @NonNull
  public static ItemModuleDetailHwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemModuleDetailHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return ViewDataBinding.<ItemModuleDetailHwBinding>inflateInternal(inflater, R.layout.item_module_detail_hw, null, false, component);
  }

  public static ItemModuleDetailHwBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModuleDetailHwBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemModuleDetailHwBinding)bind(component, view, R.layout.item_module_detail_hw);
  }
}
