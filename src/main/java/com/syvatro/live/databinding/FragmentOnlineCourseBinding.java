/*
 * Declares the view holder for the online course layout, which exposes seven views: a
 * SwipeRefreshLayout, a RecyclerView, a LinearLayout with a TextView, a SuperTextView and two tips
 * views. Fields are final and are set once by the constructor from whatever the subclass maps. The
 * static inflate overloads build the layout from scratch, and bind wraps a view that already
 * exists. The overloads without a component substitute the default binding component before
 * forwarding.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.coorchice.library.SuperTextView;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.syvatro.live.R;

public abstract class FragmentOnlineCourseBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView btnConsult;

  @NonNull
  public final CommonTipsView mCommonTipsView;

  @NonNull
  public final GifTipsView mGifTipsView;

  @NonNull
  public final LinearLayout mLlEmpty;

  @NonNull
  public final TextView mLlEmptyDesc;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * swipeRefresh is the last parameter, but in the subclass it is the layout root at bindings[0].
   */
  public FragmentOnlineCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SuperTextView btnConsult, CommonTipsView mCommonTipsView,
      GifTipsView mGifTipsView, LinearLayout mLlEmpty, TextView mLlEmptyDesc,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConsult = btnConsult;
    this.mCommonTipsView = mCommonTipsView;
    this.mGifTipsView = mGifTipsView;
    this.mLlEmpty = mLlEmpty;
    this.mLlEmptyDesc = mLlEmptyDesc;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentOnlineCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate with a null parent, false and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnlineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOnlineCourseBinding>inflateInternal(inflater, R.layout.fragment_online_course, null, false, component);
  }

  @NonNull
  public static FragmentOnlineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so callers need not pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnlineCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the layout id to the library, which inflates it and returns the matching binding
    // subclass.
    return ViewDataBinding.<FragmentOnlineCourseBinding>inflateInternal(inflater, R.layout.fragment_online_course, root, attachToRoot, component);
  }

  public static FragmentOnlineCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnlineCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // view must have been inflated from fragment_online_course for the cast to succeed.
    return (FragmentOnlineCourseBinding)bind(component, view, R.layout.fragment_online_course);
  }
}
