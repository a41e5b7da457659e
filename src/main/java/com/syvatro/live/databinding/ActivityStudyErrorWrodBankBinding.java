/*
 * Declares a binding for the activity_study_error_wrod_bank layout that exposes no view fields. It
 * offers only static factories to inflate or bind the layout, plus a constructor for the concrete
 * subclass. Every factory defers to ViewDataBinding and uses DataBindingUtil's default component
 * when none is given.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public abstract class ActivityStudyErrorWrodBankBinding extends ViewDataBinding {
  @NonNull
  public static ActivityStudyErrorWrodBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStudyErrorWrodBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyErrorWrodBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this type directly, so no cast is
    // written.
    return ViewDataBinding.<ActivityStudyErrorWrodBankBinding>inflateInternal(inflater, R.layout.activity_study_error_wrod_bank, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityStudyErrorWrodBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStudyErrorWrodBankBinding>inflateInternal(inflater, R.layout.activity_study_error_wrod_bank, null, false, component);
  }

  public static ActivityStudyErrorWrodBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyErrorWrodBankBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Needs the root of an inflated activity_study_error_wrod_bank layout; the layout id selects
    // the concrete class behind the cast.
    return (ActivityStudyErrorWrodBankBinding)bind(component, view, R.layout.activity_study_error_wrod_bank);
  }

  public ActivityStudyErrorWrodBankBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Only forwards the component, root and observable field count, since there are no view
    // references to store.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
