/*
 * Gives typed access to the six views of R.layout.word_bank_bottom_btn, two RelativeLayouts and
 * four ImageViews, all final and non-null once constructed. Callers inflate or bind through the
 * static methods. The short ones fill in DataBindingUtil's default component and delegate to the
 * deprecated ones, which hand the layout id to ViewDataBinding.inflateInternal or to the base bind
 * lookup.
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

public abstract class WordBankBottomBtnBinding extends androidx.databinding.ViewDataBinding {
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
   * Views arrive from a subclass that has already located them; the base constructor receives the
   * root and the count of observed fields.
   */
  public WordBankBottomBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomBtnNormal, ImageView bottomBtnNormal2, ImageView bottomBtnPress,
      ImageView bottomBtnPress2, RelativeLayout rlLayout1, RelativeLayout rlLayout2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtnNormal = bottomBtnNormal;
    this.bottomBtnNormal2 = bottomBtnNormal2;
    this.bottomBtnPress = bottomBtnPress;
    this.bottomBtnPress2 = bottomBtnPress2;
    this.rlLayout1 = rlLayout1;
    this.rlLayout2 = rlLayout2;
  }

  @NonNull
  public static WordBankBottomBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WordBankBottomBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so layout params from a container are not
    // applied and the caller must add the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WordBankBottomBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WordBankBottomBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WordBankBottomBtnBinding>inflateInternal(inflater, R.layout.word_bank_bottom_btn, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WordBankBottomBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WordBankBottomBtnBinding>inflateInternal(inflater, R.layout.word_bank_bottom_btn, null, false, component);
  }

  @Deprecated
  public static WordBankBottomBtnBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view by layout id and casts it to this type.
    return (WordBankBottomBtnBinding)bind(component, view, R.layout.word_bank_bottom_btn);
  }
}
