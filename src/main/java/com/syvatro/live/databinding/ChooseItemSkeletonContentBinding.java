/*
 * Declares the binding type for the choose_item_skeleton_content layout. It exposes six
 * placeholder views (bt1 to bt3 and circle1 to circle3) and one bindable ObservableFloat that is
 * meant to drive their alpha. The fields are set once in the constructor, while storing the
 * observable and reacting to it are left to the abstract setter. The static bind and inflate
 * overloads resolve the binding for this layout id, using DataBindingUtil's default component when
 * none is given.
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

import com.syvatro.live.R;

public abstract class ChooseItemSkeletonContentBinding extends ViewDataBinding {
  @NonNull
  public final View bt1;

  @NonNull
  public final View bt2;

  @NonNull
  public final View bt3;

  @NonNull
  public final View circle1;

  @NonNull
  public final View circle2;

  @NonNull
  public final View circle3;

  /**
   * Holds the observable last passed to setContentItemAlpha; it stays null until a value is set.
   */
  @Bindable
  public ObservableFloat mContentItemAlpha;

  public ChooseItemSkeletonContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bt1, View bt2, View bt3, View circle1, View circle2, View circle3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.bt3 = bt3;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
  }

  /**
   * Implementations must record the value in mContentItemAlpha, because getContentItemAlpha only
   * returns that field.
   */
  public abstract void setContentItemAlpha(@Nullable ObservableFloat contentItemAlpha);

  @Nullable
  public ObservableFloat getContentItemAlpha() {
    return mContentItemAlpha;
  }

  public static ChooseItemSkeletonContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChooseItemSkeletonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChooseItemSkeletonContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a view inflated from choose_item_skeleton_content.
    return (ChooseItemSkeletonContentBinding)bind(component, view, R.layout.choose_item_skeleton_content);
  }

  @Deprecated
  @NonNull
  public static ChooseItemSkeletonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated root.
    return (ChooseItemSkeletonContentBinding)inflateInternal(inflater, R.layout.choose_item_skeleton_content, root, attachToRoot, component);
  }

  @NonNull
  public static ChooseItemSkeletonContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters from the root element that depend on a
    // parent are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChooseItemSkeletonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ChooseItemSkeletonContentBinding)inflateInternal(inflater, R.layout.choose_item_skeleton_content, null, false, component);
  }
}
