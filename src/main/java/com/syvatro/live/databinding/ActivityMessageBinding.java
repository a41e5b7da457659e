/*
 * Holds typed references to the views of the activity_message layout, and creates them either by
 * inflating that layout or by binding a view that was already inflated. Each inflate and bind
 * overload without a component argument calls its component-taking overload with DataBindingUtil's
 * default component. Those overloads call into ViewDataBinding, which builds the concrete binding
 * instance.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.widget.tipslayout.CommonTipsView2;
import com.syvatro.live.R;

@SuppressWarnings("unchecked")
public abstract class ActivityMessageBinding extends ViewDataBinding {
  @NonNull
  public final View mBackView;

  @NonNull
  public final CommonTipsView2 mCommonTipsView;

  @NonNull
  public final RecyclerView mRvMsg;

  @NonNull
  public final ConstraintLayout mTitleBarView;

  @NonNull
  public final TextView mTvAllIsRead;

  /**
   * Each view argument is assigned once to a final field, so a binding always refers to the views
   * it was built with; _localFieldCount is passed unchanged to ViewDataBinding.
   */
  protected ActivityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View mBackView, CommonTipsView2 mCommonTipsView, RecyclerView mRvMsg,
      ConstraintLayout mTitleBarView, TextView mTvAllIsRead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mBackView = mBackView;
    this.mCommonTipsView = mCommonTipsView;
    this.mRvMsg = mRvMsg;
    this.mTitleBarView = mTitleBarView;
    this.mTvAllIsRead = mTvAllIsRead;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root view is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, null, false, component);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, root, attachToRoot, component);
  }

  public static ActivityMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so ViewDataBinding can build the binding for activity_message, and
    // the result is cast to this type.
    return (ActivityMessageBinding)bind(component, view, R.layout.activity_message);
  }
}
