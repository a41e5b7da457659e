/*
 * Declares typed fields for the four views of the dialog_word_bank_confirm2 layout, together with
 * static ways to get a binding for it. The constructor only stores the views it is given; the
 * subclass chooses them from the mapped view array. Each overload that takes no component fills in
 * the default component and calls its deprecated twin. The twin passes the layout id to a
 * base-class helper and casts the result to this type.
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
import com.syvatro.live.common.widget.BoldTextView;
import com.syvatro.live.common.widget.MediumTextView;

public abstract class DialogWordBankConfirm2Binding extends ViewDataBinding {
  @NonNull
  public final MediumTextView mNegativeTv;

  @NonNull
  public final MediumTextView mPositiveTv;

  @NonNull
  public final BoldTextView tvContent;

  @NonNull
  public final BoldTextView tvTitle;

  public DialogWordBankConfirm2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MediumTextView mNegativeTv, MediumTextView mPositiveTv, BoldTextView tvContent,
      BoldTextView tvTitle) {
    // The base class takes the component, the root view and the number of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.mNegativeTv = mNegativeTv;
    this.mPositiveTv = mPositiveTv;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public static DialogWordBankConfirm2Binding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWordBankConfirm2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root nothing is attached, and the new view gets no layout params from a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWordBankConfirm2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base helper which binding to build. The cast relies on that id
    // belonging to this class.
    return (DialogWordBankConfirm2Binding)bind(component, view, R.layout.dialog_word_bank_confirm2);
  }

  @Deprecated
  @NonNull
  public static DialogWordBankConfirm2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogWordBankConfirm2Binding)inflateInternal(inflater, R.layout.dialog_word_bank_confirm2, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWordBankConfirm2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload at the end.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWordBankConfirm2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag leave the new view detached; the caller must add it to a
    // window or container.
    return (DialogWordBankConfirm2Binding)inflateInternal(inflater, R.layout.dialog_word_bank_confirm2, null, false, component);
  }
}
