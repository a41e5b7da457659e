/*
 * Declares the typed binding for the studious_student_list_fragment layout. It exposes the
 * skeleton placeholder, the XListView and the CommonTipsView as final fields, and keeps a bindable
 * StudentStudiousListViewModel. A subclass gets the views already resolved from the layout through
 * the constructor and supplies setStudiousChildVM. Instances come from the inflate overloads,
 * which inflate the layout resource, or from bind on an existing view. Each overload without a
 * component falls back to the DataBindingUtil default.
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
import com.syvatro.live.control.studious.homepage.StudentStudiousListViewModel;
import com.syvatro.live.control.studious.homepage.common.StudiousListSkeletonView;

public abstract class StudiousStudentListFragmentBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final StudiousListSkeletonView mStudiousListSkeletonView;
  @NonNull
  public final XListView mStudiousLv;
  @NonNull
  public final CommonTipsView mTipView;
  /**
   * Last view model handed to the setter; the getter returns it unchanged, or null if none was
   * set.
   */
  @Bindable
  public StudentStudiousListViewModel mStudiousChildVM;
  public StudiousStudentListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount,StudiousListSkeletonView mStudiousListSkeletonView, XListView mStudiousLv,
      CommonTipsView mTipView) {
    // The base class sizes its observable registrations from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.mStudiousListSkeletonView = mStudiousListSkeletonView;
    this.mStudiousLv = mStudiousLv;
    this.mTipView = mTipView;
  }
  public abstract void setStudiousChildVM(@Nullable StudentStudiousListViewModel StudiousChildVM);
  @Nullable
  public StudentStudiousListViewModel getStudiousChildVM() {
    return mStudiousChildVM;
  }
  @NonNull
  public static StudiousStudentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static StudiousStudentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the layout is added to root as LayoutInflater does; with false, root
    // only supplies layout params.
    return ViewDataBinding.<StudiousStudentListFragmentBinding>inflateInternal(inflater, R.layout.studious_student_list_fragment, root, attachToRoot, component);
  }
  @NonNull
  public static StudiousStudentListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static StudiousStudentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view's layout attributes are not applied against any
    // container.
    return ViewDataBinding.<StudiousStudentListFragmentBinding>inflateInternal(inflater, R.layout.studious_student_list_fragment, null, false, component);
  }
  public static StudiousStudentListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static StudiousStudentListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result, which is found through the layout id. A view from another layout
    // does not yield this type.
    return (StudiousStudentListFragmentBinding)bind(component, view, R.layout.studious_student_list_fragment);
  }
}
