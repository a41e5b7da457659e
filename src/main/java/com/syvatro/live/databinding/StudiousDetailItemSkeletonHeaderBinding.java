/*
 * Declares the binding type for the detail header skeleton layout. It exposes the layout's id'd
 * Views (mContent8 to mContent19) and the Guidelines laid out with them. It holds one bindable
 * ObservableFloat that the subclass applies as alpha to other, unexposed views. Static factories
 * inflate the layout or bind to an existing view, and each one resolves to a ViewDataBinding call
 * with studious_detail_item_skeleton_header.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public abstract class StudiousDetailItemSkeletonHeaderBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and is never changed by the binding pass,
   * which only touches views the subclass holds.
   */
  @NonNull
  public final View mContent10;

  /**
   * Guideline fields like this one are held only as references; no binding expression reads or
   * writes them.
   */
  @NonNull
  public final Guideline mContent10EndGL;

  @NonNull
  public final View mContent11;

  @NonNull
  public final Guideline mContent11EndGL;

  @NonNull
  public final Guideline mContent11StartGL;

  @NonNull
  public final View mContent12;

  @NonNull
  public final Guideline mContent12StartGL;

  @NonNull
  public final View mContent13;

  @NonNull
  public final Guideline mContent13EndGL;

  @NonNull
  public final Guideline mContent13StartGL;

  @NonNull
  public final View mContent14;

  @NonNull
  public final Guideline mContent14EndGL;

  @NonNull
  public final View mContent15;

  @NonNull
  public final Guideline mContent15EndGL;

  @NonNull
  public final Guideline mContent15StartGL;

  @NonNull
  public final View mContent16;

  @NonNull
  public final Guideline mContent16EndGL;

  @NonNull
  public final View mContent17;

  @NonNull
  public final Guideline mContent17StartGL;

  @NonNull
  public final View mContent18;

  @NonNull
  public final View mContent19;

  @NonNull
  public final Guideline mContent1EndGL;

  @NonNull
  public final Guideline mContent2EndGL;

  @NonNull
  public final Guideline mContent3EndGL;

  @NonNull
  public final View mContent8;

  @NonNull
  public final View mContent9;

  @NonNull
  public final Guideline mContent9StartGL;

  @NonNull
  public final Guideline mContentStartGL;

  /**
   * The value is an observable, so the alpha can change without calling the setter again. The
   * subclass registers a listener on it, and a null value makes its views fully transparent.
   */
  @Bindable
  public ObservableFloat mContentItemAlpha;

  /**
   * Arguments are taken positionally, in the same order the subclass passes its casts from the
   * mapped view array. _localFieldCount is the number of observable slots the subclass can
   * register.
   */
  public StudiousDetailItemSkeletonHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View mContent10, Guideline mContent10EndGL, View mContent11,
      Guideline mContent11EndGL, Guideline mContent11StartGL, View mContent12,
      Guideline mContent12StartGL, View mContent13, Guideline mContent13EndGL,
      Guideline mContent13StartGL, View mContent14, Guideline mContent14EndGL, View mContent15,
      Guideline mContent15EndGL, Guideline mContent15StartGL, View mContent16,
      Guideline mContent16EndGL, View mContent17, Guideline mContent17StartGL, View mContent18,
      View mContent19, Guideline mContent1EndGL, Guideline mContent2EndGL,
      Guideline mContent3EndGL, View mContent8, View mContent9, Guideline mContent9StartGL,
      Guideline mContentStartGL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContent10 = mContent10;
    this.mContent10EndGL = mContent10EndGL;
    this.mContent11 = mContent11;
    this.mContent11EndGL = mContent11EndGL;
    this.mContent11StartGL = mContent11StartGL;
    this.mContent12 = mContent12;
    this.mContent12StartGL = mContent12StartGL;
    this.mContent13 = mContent13;
    this.mContent13EndGL = mContent13EndGL;
    this.mContent13StartGL = mContent13StartGL;
    this.mContent14 = mContent14;
    this.mContent14EndGL = mContent14EndGL;
    this.mContent15 = mContent15;
    this.mContent15EndGL = mContent15EndGL;
    this.mContent15StartGL = mContent15StartGL;
    this.mContent16 = mContent16;
    this.mContent16EndGL = mContent16EndGL;
    this.mContent17 = mContent17;
    this.mContent17StartGL = mContent17StartGL;
    this.mContent18 = mContent18;
    this.mContent19 = mContent19;
    this.mContent1EndGL = mContent1EndGL;
    this.mContent2EndGL = mContent2EndGL;
    this.mContent3EndGL = mContent3EndGL;
    this.mContent8 = mContent8;
    this.mContent9 = mContent9;
    this.mContent9StartGL = mContent9StartGL;
    this.mContentStartGL = mContentStartGL;
  }

  /**
   * The subclass stores the value, registers a listener on it and requests a rebind.
   */
  public abstract void setContentItemAlpha(@Nullable ObservableFloat contentItemAlpha);

  @Nullable
  public ObservableFloat getContentItemAlpha() {
    return mContentItemAlpha;
  }

  /**
   * Delegates to the four-argument form with the default component from DataBindingUtil.
   */
  @NonNull
  public static StudiousDetailItemSkeletonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StudiousDetailItemSkeletonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and unattached, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudiousDetailItemSkeletonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates studious_detail_item_skeleton_header and returns the binding
    // created for it.
    return ViewDataBinding.<StudiousDetailItemSkeletonHeaderBinding>inflateInternal(inflater, R.layout.studious_detail_item_skeleton_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StudiousDetailItemSkeletonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudiousDetailItemSkeletonHeaderBinding>inflateInternal(inflater, R.layout.studious_detail_item_skeleton_header, null, false, component);
  }

  /**
   * Use this for a view tree already inflated from this layout; it uses the default component.
   */
  public static StudiousDetailItemSkeletonHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudiousDetailItemSkeletonHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudiousDetailItemSkeletonHeaderBinding)bind(component, view, R.layout.studious_detail_item_skeleton_header);
  }
}
