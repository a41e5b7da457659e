/*
 * Gives typed access to the view_ranking_type_tab layout's two tabs, class and lecture, each a
 * ConstraintLayout containing an indicator ImageView, a plain TextView and a BoldTextView.
 * Instances come from inflate, which inflates the layout resource, or from bind, which wraps a
 * view already inflated from it. Each form without a component argument passes DataBindingUtil's
 * default component to its deprecated overload, which calls the ViewDataBinding helper with
 * R.layout.view_ranking_type_tab. This class holds no root-view field, so a subclass keeps the
 * root itself and supplies the eight views through the constructor.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;

public abstract class ViewRankingTypeTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mClassTabIndicator;

  @NonNull
  public final TextView mClassTabNormal;

  @NonNull
  public final BoldTextView mClassTabSelected;

  @NonNull
  public final ConstraintLayout mClassTabView;

  @NonNull
  public final ImageView mLectureTabIndicator;

  @NonNull
  public final TextView mLectureTabNormal;

  @NonNull
  public final BoldTextView mLectureTabSelected;

  @NonNull
  public final ConstraintLayout mLectureTabView;

  /**
   * Parameters arrive grouped by tab, class first then lecture, and are stored in the final fields
   * unchanged.
   */
  public ViewRankingTypeTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView mClassTabIndicator, TextView mClassTabNormal,
      BoldTextView mClassTabSelected, ConstraintLayout mClassTabView,
      ImageView mLectureTabIndicator, TextView mLectureTabNormal,
      BoldTextView mLectureTabSelected, ConstraintLayout mLectureTabView) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.mClassTabIndicator = mClassTabIndicator;
    this.mClassTabNormal = mClassTabNormal;
    this.mClassTabSelected = mClassTabSelected;
    this.mClassTabView = mClassTabView;
    this.mLectureTabIndicator = mLectureTabIndicator;
    this.mLectureTabNormal = mLectureTabNormal;
    this.mLectureTabSelected = mLectureTabSelected;
    this.mLectureTabView = mLectureTabView;
  }

  @NonNull
  public static ViewRankingTypeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root; otherwise root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRankingTypeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on this layout id producing a ViewRankingTypeTabBinding subtype.
    return (ViewRankingTypeTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ranking_type_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ViewRankingTypeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRankingTypeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach give an unattached root with no parent-derived layout params.
    return (ViewRankingTypeTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ranking_type_tab, null, false, component);
  }

  public static ViewRankingTypeTabBinding bind(@NonNull View view) {
    // Uses the default component to wrap a view that already exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRankingTypeTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns this type only when view is the root of a view_ranking_type_tab layout.
    return (ViewRankingTypeTabBinding)bind(component, view, R.layout.view_ranking_type_tab);
  }
}
