/*
 * Declares typed fields for the six views of the dialog_word_bank_confirm layout and the static
 * ways to obtain a binding for it. The fields are: a root LinearLayout, three text views and two
 * action views. The constructor only stores the views passed in, and the subclass picks them out
 * of its view array. The short bind and inflate overloads add the default component and forward to
 * deprecated overloads. Those overloads call the base helpers with this layout id and cast the
 * result.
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

public abstract class DialogWordBankConfirmBinding extends ViewDataBinding {
  @NonNull
  public final MediumTextView mNegativeTv;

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

  public DialogWordBankConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediumTextView mNegativeTv, MediumTextView mPositiveTv, LinearLayout mRootView,
      BoldTextView tvContent, BoldTextView tvContent2, BoldTextView tvTitle) {
    // The base class keeps the component, the root and the local field count, which the subclass
    // passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.mNegativeTv = mNegativeTv;
    this.mPositiveTv = mPositiveTv;
    // mRootView is a view inside the layout and is not the binding's root. The subclass takes it
    // from slot 1, while the root is at slot 0.
    this.mRootView = mRootView;
    this.tvContent = tvContent;
    this.tvContent2 = tvContent2;
    this.tvTitle = tvTitle;
  }

  public static DialogWordBankConfirmBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWordBankConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is null, nothing is attached and no parent layout params are applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWordBankConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class to create; the cast holds only for this layout.
    return (DialogWordBankConfirmBinding)bind(component, view, R.layout.dialog_word_bank_confirm);
  }

  @Deprecated
  @NonNull
  public static DialogWordBankConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogWordBankConfirmBinding)inflateInternal(inflater, R.layout.dialog_word_bank_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWordBankConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, through the last overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWordBankConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the caller must place the returned root view itself.
    return (DialogWordBankConfirmBinding)inflateInternal(inflater, R.layout.dialog_word_bank_confirm, null, false, component);
  }
}
