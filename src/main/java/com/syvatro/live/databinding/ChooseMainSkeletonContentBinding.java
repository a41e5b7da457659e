/*
 * Declares the binding type for the choose_main_skeleton_content layout. It exposes eight
 * placeholder views, a RecyclerView and a bindable ObservableFloat for a shimmer alpha. The view
 * fields are set once in the constructor, and an implementing subclass supplies
 * setChooseShimmerAlpha, which must store the value that getChooseShimmerAlpha returns. The static
 * factories inflate or bind this layout id and cast the result to this type. The overloads without
 * a component use DataBindingUtil's default component.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvatro.live.R;

public abstract class ChooseMainSkeletonContentBinding extends ViewDataBinding {
  @NonNull
  public final View left1;

  /**
   * The RecyclerView is exposed as is; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView mSkeletonRv;

  @NonNull
  public final View smallCircleView;

  @NonNull
  public final View top1View;

  @NonNull
  public final View top2;

  @NonNull
  public final View top3;

  @NonNull
  public final View top4;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Stays null until the setter runs, so callers of the getter must handle null.
   */
  @Bindable
  public ObservableFloat mChooseShimmerAlpha;

  /**
   * Parameters follow the alphabetical order of the field names, so a subclass must pass its views
   * in exactly this order.
   */
  public ChooseMainSkeletonContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View left1, RecyclerView mSkeletonRv, View smallCircleView,
      View top1View, View top2, View top3, View top4, View view2, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.left1 = left1;
    this.mSkeletonRv = mSkeletonRv;
    this.smallCircleView = smallCircleView;
    this.top1View = top1View;
    this.top2 = top2;
    this.top3 = top3;
    this.top4 = top4;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * Left abstract so the subclass can register the observable and schedule a rebind when it
   * changes.
   */
  public abstract void setChooseShimmerAlpha(@Nullable ObservableFloat chooseShimmerAlpha);

  @Nullable
  public ObservableFloat getChooseShimmerAlpha() {
    return mChooseShimmerAlpha;
  }

  public static ChooseMainSkeletonContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChooseMainSkeletonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true requires a non-null root to attach the inflated view to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChooseMainSkeletonContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Fails with a ClassCastException only if the layout id maps to a binding of another type.
    return (ChooseMainSkeletonContentBinding)bind(component, view, R.layout.choose_main_skeleton_content);
  }

  @Deprecated
  @NonNull
  public static ChooseMainSkeletonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ChooseMainSkeletonContentBinding)inflateInternal(inflater, R.layout.choose_main_skeleton_content, root, attachToRoot, component);
  }

  @NonNull
  public static ChooseMainSkeletonContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChooseMainSkeletonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attach false, so the root view comes back detached.
    return (ChooseMainSkeletonContentBinding)inflateInternal(inflater, R.layout.choose_main_skeleton_content, null, false, component);
  }
}
