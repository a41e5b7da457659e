/*
 * Holds typed references to the six views of the word_bank_bottom_btn2 layout, four ImageViews and
 * two RelativeLayouts, each set once in the constructor. The three short factories supply
 * DataBindingUtil's default component and forward to the deprecated overloads. Those overloads
 * inflate R.layout.word_bank_bottom_btn2 through ViewDataBinding.inflateInternal, or, for an
 * existing view, look up the binding by that layout id and cast it.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public abstract class WordBankBottomBtn2Binding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView bottomBtnNormal;

  @NonNull
  public final ImageView bottomBtnNormal2;

  @NonNull
  public final ImageView bottomBtnPress;

  @NonNull
  public final ImageView bottomBtnPress2;

  @NonNull
  public final RelativeLayout rlLayout1;

  @NonNull
  public final RelativeLayout rlLayout2;

  /**
   * Subclasses pass each view already found in the inflated tree; _localFieldCount is the number
   * of observed fields the base class tracks.
   */
  public WordBankBottomBtn2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bottomBtnNormal, ImageView bottomBtnNormal2,
      ImageView bottomBtnPress, ImageView bottomBtnPress2, RelativeLayout rlLayout1,
      RelativeLayout rlLayout2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtnNormal = bottomBtnNormal;
    this.bottomBtnNormal2 = bottomBtnNormal2;
    this.bottomBtnPress = bottomBtnPress;
    this.bottomBtnPress2 = bottomBtnPress2;
    this.rlLayout1 = rlLayout1;
    this.rlLayout2 = rlLayout2;
  }

  @NonNull
  public static WordBankBottomBtn2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WordBankBottomBtn2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WordBankBottomBtn2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WordBankBottomBtn2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WordBankBottomBtn2Binding>inflateInternal(inflater, R.layout.word_bank_bottom_btn2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WordBankBottomBtn2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WordBankBottomBtn2Binding>inflateInternal(inflater, R.layout.word_bank_bottom_btn2, null, false, component);
  }

  @Deprecated
  public static WordBankBottomBtn2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding registered for this layout id is a WordBankBottomBtn2Binding.
    return (WordBankBottomBtn2Binding)bind(component, view, R.layout.word_bank_bottom_btn2);
  }
}
