/*
 * Gives final references to five TextViews of the item_offline_material layout, along with static
 * inflate and bind factories. Inflate overloads pass DataBindingUtil's default component down to
 * inflateInternal with R.layout.item_offline_material, and bind reaches ViewDataBinding.bind with
 * that id. ItemOfflineMaterialBindingImpl fills the fields once through the constructor.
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

public abstract class ItemOfflineMaterialBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvExtra;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvReplays;

  @NonNull
  public final TextView tvTitle;

  /**
   * All five parameters are TextView and the Impl passes slots 5, 4, 3, 2, 1 in this order, so
   * reordering the parameters would silently swap views.
   */
  public ItemOfflineMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvEmpty, TextView tvExtra, TextView tvNotes, TextView tvReplays, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEmpty = tvEmpty;
    this.tvExtra = tvExtra;
    this.tvNotes = tvNotes;
    this.tvReplays = tvReplays;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemOfflineMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOfflineMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; root gives layout parameters and, when attachToRoot is true,
    // becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOfflineMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOfflineMaterialBinding>inflateInternal(inflater, R.layout.item_offline_material, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemOfflineMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attachToRoot leave the inflated root detached.
    return ViewDataBinding.<ItemOfflineMaterialBinding>inflateInternal(inflater, R.layout.item_offline_material, null, false, component);
  }

  public static ItemOfflineMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOfflineMaterialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_offline_material.
    return (ItemOfflineMaterialBinding)bind(component, view, R.layout.item_offline_material);
  }
}
