/*
 * Declares the view holder for the offline course layout, which exposes nine views: an ImageView,
 * two TextViews, a LearnCalendarView, a ConstraintLayout, a SwipeRefreshLayout, a
 * ParentRecyclerView and two tips views. The constructor only stores the views it is handed, so
 * the subclass decides which mapped view fills each field. The static inflate and bind overloads
 * fill in the default binding component when none is given. They then create or attach a binding
 * for this one layout through the library.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.synolor.common.widget.gf.sticky.ParentRecyclerView;
import com.synolor.common.widget.tipslayout.CommonTipsView2;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.widget.LearnCalendarView;

public abstract class FragmentNewOfflineCourseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final CommonTipsView2 mCommonTipsView;

  @NonNull
  public final GifTipsView mGifTipsView;

  @NonNull
  public final LearnCalendarView mLearnCalendarView;

  @NonNull
  public final ConstraintLayout nologinOrEmptyLayout;

  @NonNull
  public final ParentRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvSchedule;

  /**
   * Parameters arrive in alphabetical field order, not layout order, and the subclass passes
   * bindings[3] for ivArrow, bindings[6] for mCommonTipsView and so on. The two TextView
   * parameters share a type, so swapping them would not fail any cast.
   */
  public FragmentNewOfflineCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivArrow, CommonTipsView2 mCommonTipsView,
      GifTipsView mGifTipsView, LearnCalendarView mLearnCalendarView,
      ConstraintLayout nologinOrEmptyLayout, ParentRecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh, TextView tvCourse, TextView tvSchedule) {
    // _localFieldCount is the number of observable fields the binding tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.mCommonTipsView = mCommonTipsView;
    this.mGifTipsView = mGifTipsView;
    this.mLearnCalendarView = mLearnCalendarView;
    this.nologinOrEmptyLayout = nologinOrEmptyLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvCourse = tvCourse;
    this.tvSchedule = tvSchedule;
  }

  @NonNull
  public static FragmentNewOfflineCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false) with the default component, so the view is not
    // attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewOfflineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewOfflineCourseBinding>inflateInternal(inflater, R.layout.fragment_new_offline_course, null, false, component);
  }

  @NonNull
  public static FragmentNewOfflineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewOfflineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewOfflineCourseBinding>inflateInternal(inflater, R.layout.fragment_new_offline_course, root, attachToRoot, component);
  }

  public static FragmentNewOfflineCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewOfflineCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a fragment_new_offline_course hierarchy, because the result is cast
    // to this type.
    return (FragmentNewOfflineCourseBinding)bind(component, view, R.layout.fragment_new_offline_course);
  }
}
