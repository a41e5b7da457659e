/*
 * Declares the typed binding for the studious_parent_list_fragment layout. It holds final
 * references to the skeleton view, the pull-to-refresh list and the tips view, plus a bindable
 * ParentStudiousListViewModel slot. Subclasses receive the views already found in the layout
 * through the constructor and must implement setStudiousChildVM. Callers get an instance by
 * inflating the layout resource through the inflate overloads, or by attaching to an already
 * inflated view with bind. Both paths end in the base class's factory keyed by the layout id.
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

import com.synolor.common.widget.pulltorefresh.XListView;
import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.syvatro.live.R;
import com.syvatro.live.control.studious.homepage.ParentStudiousListViewModel;
import com.syvatro.live.control.studious.homepage.common.StudiousListSkeletonView;

public abstract class StudiousParentListFragmentBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final StudiousListSkeletonView mStudiousListSkeletonView;
  @NonNull
  public final XListView mStudiousLv;
  @NonNull
  public final CommonTipsView mTipView;
  /**
   * Holds the last view model given to the setter. getStudiousChildVM returns it as is, and it is
   * null until set.
   */
  @Bindable
  public ParentStudiousListViewModel mStudiousChildVM;
  public StudiousParentListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount,StudiousListSkeletonView mStudiousListSkeletonView, XListView mStudiousLv,
      CommonTipsView mTipView) {
    // _localFieldCount tells the base class how many observable slots to reserve.
    super(_bindingComponent, _root, _localFieldCount);
    this.mStudiousListSkeletonView = mStudiousListSkeletonView;
    this.mStudiousLv = mStudiousLv;
    this.mTipView = mTipView;
  }
  public abstract void setStudiousChildVM(@Nullable ParentStudiousListViewModel StudiousChildVM);
  @Nullable
  public ParentStudiousListViewModel getStudiousChildVM() {
    return mStudiousChildVM;
  }
  @NonNull
  public static StudiousParentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static StudiousParentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: when attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<StudiousParentListFragmentBinding>inflateInternal(inflater, R.layout.studious_parent_list_fragment, root, attachToRoot, component);
  }
  @NonNull
  public static StudiousParentListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static StudiousParentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root's layout attributes are not resolved
    // against a container.
    return ViewDataBinding.<StudiousParentListFragmentBinding>inflateInternal(inflater, R.layout.studious_parent_list_fragment, null, false, component);
  }
  public static StudiousParentListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static StudiousParentListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view came from studious_parent_list_fragment, since the base bind resolves
    // the binding class by that layout id.
    return (StudiousParentListFragmentBinding)bind(component, view, R.layout.studious_parent_list_fragment);
  }
}
