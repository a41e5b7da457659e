/*
 * Typed view holder for the fragment_word_bank layout, in the form Android data binding uses. The
 * static inflate and bind factories pass the layout resource to ViewDataBinding, which builds the
 * concrete subclass and hands the views it finds into the constructor, where they become final
 * fields. Callers then reach the three LinearLayouts and the tips view through these fields
 * instead of calling findViewById. Each overload without a component argument fills in
 * DataBindingUtil's default component and delegates to the deprecated overload that takes one.
 */
package com.synolor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.synolor.common.R;
import com.synolor.common.widget.tipslayout.CommonTipsView;

public abstract class FragmentWordBankBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llContentItem;

  @NonNull
  public final LinearLayout llStudyMaterialItem;

  @NonNull
  public final CommonTipsView mCommonTipsView;

  /**
   * Each field is assigned once, here, from views the subclass has already looked up by id;
   * _localFieldCount tells the base class how many observable fields it tracks.
   */
  public FragmentWordBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent, LinearLayout llContentItem, LinearLayout llStudyMaterialItem,
      CommonTipsView mCommonTipsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.llContentItem = llContentItem;
    this.llStudyMaterialItem = llStudyMaterialItem;
    this.mCommonTipsView = mCommonTipsView;
  }

  @NonNull
  public static FragmentWordBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWordBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a view with no parent layout params, and the
    // caller must attach it.
    return ViewDataBinding.<FragmentWordBankBinding>inflateInternal(inflater, R.layout.fragment_word_bank, null, false, component);
  }

  @NonNull
  public static FragmentWordBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWordBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; when it is false, root only
    // supplies layout params.
    return ViewDataBinding.<FragmentWordBankBinding>inflateInternal(inflater, R.layout.fragment_word_bank, root, attachToRoot, component);
  }

  public static FragmentWordBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWordBankBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_word_bank layout, because the cast assumes
    // the binding made for that layout id is this type.
    return (FragmentWordBankBinding)bind(component, view, R.layout.fragment_word_bank);
  }
}
