/*
 * Abstract holder for the activity_study_material layout that exposes six views as final fields:
 * two ImageViews, a LinearLayout, a BoldTextView and two RecyclerViews. The constructor sets these
 * fields once. The static bind and inflate entry points funnel into ViewDataBinding's bind or
 * inflateInternal with that layout id. The overloads without a component pass DataBindingUtil's
 * default. Each result is cast to this type, so the binding registered for the layout must be a
 * subclass; that subclass supplies the views from its mapped array.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;

public abstract class ActivityStudyMaterialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final BoldTextView mTvCurrentTab;

  @NonNull
  public final RecyclerView rvLeft;

  @NonNull
  public final RecyclerView rvRight;

  public ActivityStudyMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivRight, LinearLayout llTab, BoldTextView mTvCurrentTab,
      RecyclerView rvLeft, RecyclerView rvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.llTab = llTab;
    this.mTvCurrentTab = mTvCurrentTab;
    this.rvLeft = rvLeft;
    this.rvRight = rvRight;
  }

  /**
   * Wraps a view that is already inflated; bind resolves it against the activity_study_material
   * layout id using the default component.
   */
  public static ActivityStudyMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStudyMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyMaterialBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStudyMaterialBinding)bind(component, view, R.layout.activity_study_material);
  }

  @Deprecated
  @NonNull
  public static ActivityStudyMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and attaches it only when attachToRoot is
    // true; the cast assumes the binding built for this layout id is this type.
    return (ActivityStudyMaterialBinding)inflateInternal(inflater, R.layout.activity_study_material, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument overload below, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the inflater applies no parent-derived
    // layout params to the root.
    return (ActivityStudyMaterialBinding)inflateInternal(inflater, R.layout.activity_study_material, null, false, component);
  }
}
