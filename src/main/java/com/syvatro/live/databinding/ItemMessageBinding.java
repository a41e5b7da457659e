/*
 * Gives typed access to the views of the item_message layout, with each public field holding one
 * child view of the inflated row. The static inflate and bind methods are how callers get an
 * instance. The inflate overloads without a component fill in DataBindingUtil's default component
 * and forward to the overloads that take one, which pass R.layout.item_message to
 * ViewDataBinding.inflateInternal. bind does the same for a view that is already inflated. The
 * class is abstract, so the object returned is a concrete subclass for this layout, and its fields
 * are final and set once in the constructor.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

public abstract class ItemMessageBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout mRlChecked;

  @NonNull
  public final RelativeLayout mRlType;

  @NonNull
  public final TextView mTitle;

  @NonNull
  public final TextView mTvContent;

  @NonNull
  public final SuperTextView mTvMsgNum;

  @NonNull
  public final TextView mTvTime;

  @NonNull
  public final View mViewLine1;

  @NonNull
  public final View mViewLine2;

  /**
   * The views arrive already resolved by the subclass; _localFieldCount tells ViewDataBinding how
   * many observable fields to track, and the shown subclass passes 0.
   */
  protected ItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout mRlChecked, RelativeLayout mRlType, TextView mTitle, TextView mTvContent,
      SuperTextView mTvMsgNum, TextView mTvTime, View mViewLine1, View mViewLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRlChecked = mRlChecked;
    this.mRlType = mRlType;
    this.mTitle = mTitle;
    this.mTvContent = mTvContent;
    this.mTvMsgNum = mTvMsgNum;
    this.mTvTime = mTvTime;
    this.mViewLine1 = mViewLine1;
    this.mViewLine2 = mViewLine2;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new row is not yet
    // added to it, as with LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageBinding>inflateInternal(inflater, R.layout.item_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row gets no layout parameters from a container and stays detached.
    return ViewDataBinding.<ItemMessageBinding>inflateInternal(inflater, R.layout.item_message, null, false, component);
  }

  public static ItemMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_message layout so the lookup by
    // R.layout.item_message yields this binding type.
    return (ItemMessageBinding)bind(component, view, R.layout.item_message);
  }
}
