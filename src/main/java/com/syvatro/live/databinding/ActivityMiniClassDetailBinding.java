/*
 * Declares typed, non-null handles to the twelve views of the mini class detail screen, plus
 * static factories that inflate or bind that layout. Both inflate paths go through inflateInternal
 * with R.layout.activity_mini_class_detail, which returns the concrete Impl binding. The bind path
 * resolves a binding for an existing root view and casts it to this type. Overloads without a
 * component argument fall back to DataBindingUtil.getDefaultComponent.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.synolor.common.widget.tipslayout.CommonTipsView2;
import com.syvatro.live.R;
import com.syvatro.live.control.me.changecourse.widget.ClassCardView;

/**
 * Holds the views of R.layout.activity_mini_class_detail, a mini class with its lectures, change
 * counts and filter. Each field is set once in the constructor.
 */
public abstract class ActivityMiniClassDetailBinding extends ViewDataBinding {
  @NonNull
  public final View mBackView;

  @NonNull
  public final ConstraintLayout mClTurnClassCount;

  @NonNull
  public final ConstraintLayout mClTurnCourseCount;

  /**
   * Project widget type; the subclass casts slot 2 to it, so the layout must use this class for
   * mClassCardView.
   */
  @NonNull
  public final ClassCardView mClassCardView;

  /**
   * Declared as CommonTipsView2, so the view with this id must be that class or a subclass, or the
   * cast during construction fails.
   */
  @NonNull
  public final CommonTipsView2 mCommonTipsView;

  @NonNull
  public final LinearLayout mFilterView;

  @NonNull
  public final ImageView mIvFilter;

  /**
   * Only the view is held here; no adapter or layout manager is set by this binding.
   */
  @NonNull
  public final RecyclerView mRvLecture;

  @NonNull
  public final TextView mTvFilter;

  /**
   * A third-party text view type; other code can reach its extra API through this field without
   * casting.
   */
  @NonNull
  public final SuperTextView mTvTurnClass;

  @NonNull
  public final TextView mTvTurnClassCount;

  @NonNull
  public final TextView mTvTurnCourseCount;

  /**
   * The arguments arrive in the order of these fields and are stored unchanged; _localFieldCount
   * goes to ViewDataBinding.
   */
  protected ActivityMiniClassDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View mBackView, ConstraintLayout mClTurnClassCount, ConstraintLayout mClTurnCourseCount, ClassCardView mClassCardView, CommonTipsView2 mCommonTipsView, LinearLayout mFilterView, ImageView mIvFilter, RecyclerView mRvLecture, TextView mTvFilter, SuperTextView mTvTurnClass, TextView mTvTurnClassCount, TextView mTvTurnCourseCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mBackView = mBackView;
    this.mClTurnClassCount = mClTurnClassCount;
    this.mClTurnCourseCount = mClTurnCourseCount;
    this.mClassCardView = mClassCardView;
    this.mCommonTipsView = mCommonTipsView;
    this.mFilterView = mFilterView;
    this.mIvFilter = mIvFilter;
    this.mRvLecture = mRvLecture;
    this.mTvFilter = mTvFilter;
    this.mTvTurnClass = mTvTurnClass;
    this.mTvTurnClassCount = mTvTurnClassCount;
    this.mTvTurnCourseCount = mTvTurnCourseCount;
  }

  /**
   * When root is non-null and attachToRoot is false, root supplies layout params but does not
   * become the parent.
   */
  @NonNull
  public static ActivityMiniClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMiniClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding class the library creates; the result is cast to this
    // abstract type.
    return ViewDataBinding.<ActivityMiniClassDetailBinding>inflateInternal(inflater, R.layout.activity_mini_class_detail, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view is inflated without parent layout params.
   */
  @NonNull
  public static ActivityMiniClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMiniClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMiniClassDetailBinding>inflateInternal(inflater, R.layout.activity_mini_class_detail, null, false, component);
  }

  /**
   * Uses the default component; the view must be the root of an activity_mini_class_detail layout.
   */
  public static ActivityMiniClassDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMiniClassDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this view belongs to activity_mini_class_detail.
    return (ActivityMiniClassDetailBinding)bind(component, view, R.layout.activity_mini_class_detail);
  }
}
