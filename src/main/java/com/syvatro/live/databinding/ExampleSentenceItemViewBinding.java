/*
 * Gives typed access to the example-sentence item layout. Every inflate and bind overload ends in
 * the library's inflateInternal or bind, with R.layout.example_sentence_item_view as the layout.
 * The object it returns exposes that layout's three views as final fields. Overloads without a
 * component argument use DataBindingUtil's default component, and overloads without a parent pass
 * null and false, so the inflated view is not attached to anything.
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
import com.syvatro.live.control.tab.learn.wordbank.widget.PlayWordBankView;

public abstract class ExampleSentenceItemViewBinding extends ViewDataBinding {
  @NonNull
  public final PlayWordBankView playWord;

  @NonNull
  public final BoldTextView tvSentenceEn;

  @NonNull
  public final MediumTextView tvSentenceZh;

  /**
   * _localFieldCount is the number of observed fields that the subclass tracks; the shown subclass
   * passes 0.
   */
  public ExampleSentenceItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayWordBankView playWord, BoldTextView tvSentenceEn, MediumTextView tvSentenceZh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playWord = playWord;
    this.tvSentenceEn = tvSentenceEn;
    this.tvSentenceZh = tvSentenceZh;
  }

  @NonNull
  public static ExampleSentenceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a caller without a custom DataBindingComponent needs only
    // this form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExampleSentenceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExampleSentenceItemViewBinding>inflateInternal(inflater, R.layout.example_sentence_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static ExampleSentenceItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExampleSentenceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater does not apply the root's layout params to a container, so
    // the caller must add the view and set params itself.
    return ViewDataBinding.<ExampleSentenceItemViewBinding>inflateInternal(inflater, R.layout.example_sentence_item_view, null, false, component);
  }

  public static ExampleSentenceItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExampleSentenceItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from example_sentence_item_view.
    return (ExampleSentenceItemViewBinding)bind(component, view, R.layout.example_sentence_item_view);
  }
}
