/*
 * Holds typed references to the 21 views of the item_word_bank layout and offers static bind and
 * inflate entry points that return them. Each factory without a component argument forwards to its
 * deprecated twin with DataBindingUtil.getDefaultComponent(). Those twins hand the layout id to
 * ViewDataBinding.bind or inflateInternal and cast the result to this class. The fields are set
 * once in the constructor from the arguments a concrete subclass passes.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.HeavyTextView;

public abstract class ItemWordBankBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBankOne;

  @NonNull
  public final FrameLayout flBankTwo;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivOneOpen;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final ImageView ivTwoOpen;

  @NonNull
  public final RelativeLayout llProgressOne;

  @NonNull
  public final RelativeLayout llProgressTwo;

  @NonNull
  public final ProgressBar progressBarOne;

  @NonNull
  public final ProgressBar progressBarTwo;

  @NonNull
  public final RelativeLayout rlBookOne;

  @NonNull
  public final RelativeLayout rlBookOneOpen;

  @NonNull
  public final RelativeLayout rlBookTwo;

  @NonNull
  public final RelativeLayout rlBookTwoOpen;

  @NonNull
  public final HeavyTextView tvProgressOne;

  @NonNull
  public final HeavyTextView tvProgressTwo;

  @NonNull
  public final HeavyTextView tvTitleOne;

  @NonNull
  public final HeavyTextView tvTitleOneOpen;

  @NonNull
  public final HeavyTextView tvTitleTwo;

  @NonNull
  public final HeavyTextView tvTitleTwoOpen;

  @NonNull
  public final View viewSpace;

  /**
   * Views arrive by position only, so a subclass must pass them in exactly this order; the
   * ViewDataBinding constructor keeps the component, the root view and the number of observed
   * local fields.
   */
  public ItemWordBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBankOne, FrameLayout flBankTwo, ImageView ivOne, ImageView ivOneOpen,
      ImageView ivTwo, ImageView ivTwoOpen, RelativeLayout llProgressOne,
      RelativeLayout llProgressTwo, ProgressBar progressBarOne, ProgressBar progressBarTwo,
      RelativeLayout rlBookOne, RelativeLayout rlBookOneOpen, RelativeLayout rlBookTwo,
      RelativeLayout rlBookTwoOpen, HeavyTextView tvProgressOne, HeavyTextView tvProgressTwo,
      HeavyTextView tvTitleOne, HeavyTextView tvTitleOneOpen, HeavyTextView tvTitleTwo,
      HeavyTextView tvTitleTwoOpen, View viewSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBankOne = flBankOne;
    this.flBankTwo = flBankTwo;
    this.ivOne = ivOne;
    this.ivOneOpen = ivOneOpen;
    this.ivTwo = ivTwo;
    this.ivTwoOpen = ivTwoOpen;
    this.llProgressOne = llProgressOne;
    this.llProgressTwo = llProgressTwo;
    this.progressBarOne = progressBarOne;
    this.progressBarTwo = progressBarTwo;
    this.rlBookOne = rlBookOne;
    this.rlBookOneOpen = rlBookOneOpen;
    this.rlBookTwo = rlBookTwo;
    this.rlBookTwoOpen = rlBookTwoOpen;
    this.tvProgressOne = tvProgressOne;
    this.tvProgressTwo = tvProgressTwo;
    this.tvTitleOne = tvTitleOne;
    this.tvTitleOneOpen = tvTitleOneOpen;
    this.tvTitleTwo = tvTitleTwo;
    this.tvTitleTwoOpen = tvTitleTwoOpen;
    this.viewSpace = viewSpace;
  }

  /**
   * Binds an already inflated view with the default component; the final cast assumes the view was
   * inflated from item_word_bank.
   */
  public static ItemWordBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWordBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lends the new view its layout parameters, and attachToRoot decides whether
    // the view is also added to root, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWordBankBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the binder can pick this layout's binding class before the cast.
    return (ItemWordBankBinding)bind(component, view, R.layout.item_word_bank);
  }

  @Deprecated
  @NonNull
  public static ItemWordBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_word_bank and builds its binding; the cast relies on that
    // layout being mapped to this class.
    return (ItemWordBankBinding)inflateInternal(inflater, R.layout.item_word_bank, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWordBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWordBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the root view comes back detached and its layout parameters are
    // not resolved against any parent.
    return (ItemWordBankBinding)inflateInternal(inflater, R.layout.item_word_bank, null, false, component);
  }
}
