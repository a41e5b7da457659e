/*
 * Exposes the six views of the adapter_sup_info2 layout as final fields and offers static
 * factories to inflate that layout or bind a view already inflated from it. Overloads without a
 * component fetch DataBindingUtil's default one and forward to the overload that takes it, which
 * calls ViewDataBinding with this layout's resource ID and casts the result. The constructor is
 * the only place fields are filled, so the subclass chooses which view goes into each.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

public abstract class AdapterSupInfo2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView mIvFileType;

  @NonNull
  public final ImageView mIvGoCheck;

  @NonNull
  public final LinearLayout mLlLeft;

  @NonNull
  public final LinearLayout mLlRight;

  @NonNull
  public final SuperTextView mStvOpenOption;

  @NonNull
  public final TextView mTvFileType;

  /**
   * Argument order matters: two ImageViews and two LinearLayouts share types, so swapping them
   * would compile yet bind the wrong views.
   */
  public AdapterSupInfo2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mIvFileType, ImageView mIvGoCheck, LinearLayout mLlLeft, LinearLayout mLlRight,
      SuperTextView mStvOpenOption, TextView mTvFileType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIvFileType = mIvFileType;
    this.mIvGoCheck = mIvGoCheck;
    this.mLlLeft = mLlLeft;
    this.mLlRight = mLlRight;
    this.mStvOpenOption = mStvOpenOption;
    this.mTvFileType = mTvFileType;
  }

  public static AdapterSupInfo2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSupInfo2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from adapter_sup_info2; a view from another layout maps to a
    // different binding class.
    return (AdapterSupInfo2Binding)bind(component, view, R.layout.adapter_sup_info2);
  }

  @NonNull
  public static AdapterSupInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterSupInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterSupInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AdapterSupInfo2Binding)inflateInternal(inflater, R.layout.adapter_sup_info2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdapterSupInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root view is detached and has no parent layout
    // parameters.
    return (AdapterSupInfo2Binding)inflateInternal(inflater, R.layout.adapter_sup_info2, null, false, component);
  }
}
