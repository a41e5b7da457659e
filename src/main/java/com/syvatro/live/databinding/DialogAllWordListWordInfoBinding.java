/*
 * Declares the two view fields of the dialog_all_word_list_word_info layout, a close ImageView and
 * a WordBankQuestionTwo view, along with the static inflate and bind methods that yield a concrete
 * binding. Every overload without a component argument forwards to a deprecated one using
 * DataBindingUtil's default component. The final fields are set once by the subclass constructor.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankQuestionTwo;

public abstract class DialogAllWordListWordInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final WordBankQuestionTwo questionTwo;

  /**
   * The subclass passes views in this order, close image first, regardless of their slot numbers.
   */
  public DialogAllWordListWordInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, WordBankQuestionTwo questionTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.questionTwo = questionTwo;
  }

  @NonNull
  public static DialogAllWordListWordInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAllWordListWordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as parent with attachToRoot false leaves the returned root detached for the
    // caller to add.
    return ViewDataBinding.<DialogAllWordListWordInfoBinding>inflateInternal(inflater, R.layout.dialog_all_word_list_word_info, null, false, component);
  }

  @NonNull
  public static DialogAllWordListWordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAllWordListWordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAllWordListWordInfoBinding>inflateInternal(inflater, R.layout.dialog_all_word_list_word_info, root, attachToRoot, component);
  }

  public static DialogAllWordListWordInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAllWordListWordInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding choose the binding class, so the cast fails for a view
    // from any other layout.
    return (DialogAllWordListWordInfoBinding)bind(component, view, R.layout.dialog_all_word_list_word_info);
  }
}
