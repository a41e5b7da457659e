/*
 * Gives typed access to the five views of the item_all_word_list layout: a LinearLayout root, a
 * PlayWordBankView, an ImageView, a BoldTextView and a plain View. Static factories inflate the
 * layout or bind an existing view tree through ViewDataBinding with that layout id. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). The constructor only stores what
 * the subclass found.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.common.widget.BoldTextView;
import com.syvatro.live.control.tab.learn.wordbank.widget.PlayWordBankView;

public abstract class ItemAllWordListBinding extends ViewDataBinding {
  /**
   * The binding only holds the custom widgets; it calls none of their methods.
   */
  @NonNull
  public final PlayWordBankView ivPlayWord;

  @NonNull
  public final ImageView ivStatus;

  /**
   * llRoot receives the layout's root slot from the subclass.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final BoldTextView tvWord;

  @NonNull
  public final View viewLine;

  public ItemAllWordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayWordBankView ivPlayWord, ImageView ivStatus, LinearLayout llRoot, BoldTextView tvWord,
      View viewLine) {
    // Views are stored as passed, with no lookups or checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlayWord = ivPlayWord;
    this.ivStatus = ivStatus;
    this.llRoot = llRoot;
    this.tvWord = tvWord;
    this.viewLine = viewLine;
  }

  public static @NonNull ItemAllWordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ItemAllWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root to a container.
    return (ItemAllWordListBinding)ViewDataBinding.inflateInternal(inflater, com.syvatro.live.R.layout.item_all_word_list, null, false, component);
  }

  public static @NonNull ItemAllWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static @NonNull ItemAllWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the item joins root during inflation. With false, root only supplies
    // layout params.
    return (ItemAllWordListBinding)ViewDataBinding.inflateInternal(inflater, com.syvatro.live.R.layout.item_all_word_list, root, attachToRoot, component);
  }

  public static ItemAllWordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAllWordListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a root inflated from this layout. The result is cast to this type.
    return (ItemAllWordListBinding)bind(component, view, com.syvatro.live.R.layout.item_all_word_list);
  }
}
