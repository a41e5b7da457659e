/*
 * Declares the typed binding for the studious_tab_fragment layout. It holds final references to a
 * content skeleton, a NoScrollViewPager, a TabLayout, a tab skeleton and a CommonTipsView, plus a
 * bindable StudiousTabViewModel. Subclasses pass in the views already found in the layout and
 * implement setStudiousVM. Static inflate overloads create the views from the layout resource, and
 * bind wraps an inflated view. Overloads without a component use the DataBindingUtil default.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.viewpager.NoScrollViewPager;
import com.syvatro.live.R;
import com.syvatro.live.control.studious.homepage.StudiousTabSkeletonView;
import com.syvatro.live.control.studious.homepage.StudiousTabViewModel;
import com.syvatro.live.control.studious.homepage.common.StudiousListSkeletonView;

public abstract class StudiousTabFragmentBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final StudiousListSkeletonView mContentSkeletonView;
  @NonNull
  public final NoScrollViewPager mStudiousVp;
  @NonNull
  public final TabLayout mTabLayout;
  @NonNull
  public final StudiousTabSkeletonView mTabSkeletonView;
  @NonNull
  public final CommonTipsView mTabTipView;
  /**
   * Latest value passed to setStudiousVM, returned as is by getStudiousVM; null before any call.
   */
  @Bindable
  public StudiousTabViewModel mStudiousVM;
  public StudiousTabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StudiousListSkeletonView mContentSkeletonView, NoScrollViewPager mStudiousVp,
      TabLayout mTabLayout, StudiousTabSkeletonView mTabSkeletonView, CommonTipsView mTabTipView) {
    // _localFieldCount sets how many observable slots the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once here; the fields are final, so they keep these views for the binding's
    // lifetime.
    this.mContentSkeletonView = mContentSkeletonView;
    this.mStudiousVp = mStudiousVp;
    this.mTabLayout = mTabLayout;
    this.mTabSkeletonView = mTabSkeletonView;
    this.mTabTipView = mTabTipView;
  }
  public abstract void setStudiousVM(@Nullable StudiousTabViewModel StudiousVM);
  @Nullable
  public StudiousTabViewModel getStudiousVM() {
    return mStudiousVM;
  }
  @NonNull
  public static StudiousTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static StudiousTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Standard LayoutInflater attach rule: true adds the new view to root, false uses root only
    // for layout params.
    return ViewDataBinding.<StudiousTabFragmentBinding>inflateInternal(inflater, R.layout.studious_tab_fragment, root, attachToRoot, component);
  }
  @NonNull
  public static StudiousTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static StudiousTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the root's layout attributes are not resolved against a
    // container.
    return ViewDataBinding.<StudiousTabFragmentBinding>inflateInternal(inflater, R.layout.studious_tab_fragment, null, false, component);
  }
  public static StudiousTabFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static StudiousTabFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding by the studious_tab_fragment layout id, and the result is
    // cast to this type.
    return (StudiousTabFragmentBinding)bind(component, view, R.layout.studious_tab_fragment);
  }
}
