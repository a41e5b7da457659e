/*
 * Holds typed references to the views of the studious_detail_item_skeleton_recommend_content
 * layout and one bindable ObservableFloat meant for their alpha. Callers get an instance through
 * inflate, which builds the view tree from that layout, or through bind, which wraps a view
 * already inflated from it. Both paths return the concrete subclass picked by the data binding
 * library. That subclass then takes the value given to setContentItemAlpha and applies it on its
 * next binding pass.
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

public abstract class StudiousDetailItemSkeletonRecommendContentBinding extends ViewDataBinding {
  @NonNull
  public final View mContent1;

  @NonNull
  public final Guideline mContent1EndGL;

  @NonNull
  public final View mContent2;

  @NonNull
  public final Guideline mContent2EndGL;

  @NonNull
  public final Guideline mContent2StartGL;

  @NonNull
  public final View mContent3;

  @NonNull
  public final Guideline mContent3EndGL;

  @NonNull
  public final View mContent4;

  @NonNull
  public final Guideline mContent4EndGL;

  @NonNull
  public final Guideline mContentStartGL;

  @NonNull
  public final View mbgView;

  /**
   * Last ObservableFloat passed to setContentItemAlpha. It stays null until a value is set, and
   * getContentItemAlpha returns it unchanged.
   */
  @Bindable
  public ObservableFloat mContentItemAlpha;

  /**
   * The view arguments arrive already looked up from the inflated tree. _localFieldCount tells the
   * base class how many observable slots to reserve for change listeners.
   */
  public StudiousDetailItemSkeletonRecommendContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View mContent1, Guideline mContent1EndGL, View mContent2,
      Guideline mContent2EndGL, Guideline mContent2StartGL, View mContent3,
      Guideline mContent3EndGL, View mContent4, Guideline mContent4EndGL,
      Guideline mContentStartGL, View mbgView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContent1 = mContent1;
    this.mContent1EndGL = mContent1EndGL;
    this.mContent2 = mContent2;
    this.mContent2EndGL = mContent2EndGL;
    this.mContent2StartGL = mContent2StartGL;
    this.mContent3 = mContent3;
    this.mContent3EndGL = mContent3EndGL;
    this.mContent4 = mContent4;
    this.mContent4EndGL = mContent4EndGL;
    this.mContentStartGL = mContentStartGL;
    this.mbgView = mbgView;
  }

  /**
   * Implementations register for changes on the observable as well as storing it, so later set
   * calls on the same ObservableFloat can still reach the views.
   */
  public abstract void setContentItemAlpha(@Nullable ObservableFloat contentItemAlpha);

  @Nullable
  public ObservableFloat getContentItemAlpha() {
    return mContentItemAlpha;
  }

  @NonNull
  public static StudiousDetailItemSkeletonRecommendContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StudiousDetailItemSkeletonRecommendContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component. When attachToRoot is false, root only
   * supplies layout parameters and the new tree is not added to it.
   */
  @Deprecated
  @NonNull
  public static StudiousDetailItemSkeletonRecommendContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<StudiousDetailItemSkeletonRecommendContentBinding>inflateInternal(inflater, R.layout.studious_detail_item_skeleton_recommend_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static StudiousDetailItemSkeletonRecommendContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root view gets no parent layout parameters
    // and the caller must add it to a hierarchy.
    return ViewDataBinding.<StudiousDetailItemSkeletonRecommendContentBinding>inflateInternal(inflater, R.layout.studious_detail_item_skeleton_recommend_content, null, false, component);
  }

  public static StudiousDetailItemSkeletonRecommendContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudiousDetailItemSkeletonRecommendContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this same layout, because bind picks the
    // binding class by the layout id.
    return (StudiousDetailItemSkeletonRecommendContentBinding)bind(component, view, R.layout.studious_detail_item_skeleton_recommend_content);
  }
}
