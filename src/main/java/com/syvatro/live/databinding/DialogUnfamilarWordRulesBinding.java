/*
 * Gives typed access to the title, two content text views, the positive-action view and the inner
 * root of the unfamilar word rules dialog layout. Callers create it only through the static bind
 * and inflate methods, which hand dialog_unfamilar_word_rules to the data binding base class. That
 * class creates the layout's subclass and passes the found views into the constructor. Overloads
 * without a component use DataBindingUtil's default component.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;
import com.syvatro.live.common.widget.MediumTextView;

public abstract class DialogUnfamilarWordRulesBinding extends ViewDataBinding {
  @NonNull
  public final MediumTextView mPositiveTv;

  @NonNull
  public final LinearLayout mRootView;

  @NonNull
  public final BoldTextView tvContent;

  @NonNull
  public final BoldTextView tvContent2;

  @NonNull
  public final BoldTextView tvTitle;

  /**
   * Assigns the views in field order and passes _localFieldCount on to ViewDataBinding.
   */
  public DialogUnfamilarWordRulesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MediumTextView mPositiveTv, LinearLayout mRootView,
      BoldTextView tvContent, BoldTextView tvContent2, BoldTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mPositiveTv = mPositiveTv;
    this.mRootView = mRootView;
    this.tvContent = tvContent;
    this.tvContent2 = tvContent2;
    this.tvTitle = tvTitle;
  }

  public static DialogUnfamilarWordRulesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnfamilarWordRulesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (DialogUnfamilarWordRulesBinding)bind(component, view, R.layout.dialog_unfamilar_word_rules);
  }

  @NonNull
  public static DialogUnfamilarWordRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root leaves the view detached with its XML root layout params dropped; attachToRoot
   * true adds it to root.
   */
  @NonNull
  public static DialogUnfamilarWordRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUnfamilarWordRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogUnfamilarWordRulesBinding)inflateInternal(inflater, R.layout.dialog_unfamilar_word_rules, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogUnfamilarWordRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; every one-argument inflate call ends on this
    // path.
    return (DialogUnfamilarWordRulesBinding)inflateInternal(inflater, R.layout.dialog_unfamilar_word_rules, null, false, component);
  }
}
