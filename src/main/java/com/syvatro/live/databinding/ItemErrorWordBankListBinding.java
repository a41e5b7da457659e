/*
 * Gives typed, final access to the views with ids in item_error_word_bank_list, plus the static
 * inflate and bind entry points for that layout id. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result. A subclass finds
 * the views and passes them once to the constructor, and the fields never change afterwards.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;
import com.syvatro.live.control.tab.learn.wordbank.widget.PlayWordBankView;

public abstract class ItemErrorWordBankListBinding extends ViewDataBinding {
  @NonNull
  public final PlayWordBankView ivPlayWord;

  @NonNull
  public final ConstraintLayout mClTag;

  /**
   * A Group is a ConstraintLayout helper: its visibility applies to every view it references
   * rather than to a view of its own.
   */
  @NonNull
  public final Group mGroupNewWord;

  @NonNull
  public final Group mGroupUnFamiliarWord;

  @NonNull
  public final ImageView mIvNewTag;

  @NonNull
  public final ImageView mIvUnFamiliarTag;

  @NonNull
  public final BoldTextView mTvNewTag;

  @NonNull
  public final TextView mTvStudyCount;

  @NonNull
  public final BoldTextView mTvUnFamiliarTag;

  @NonNull
  public final BoldTextView tvWord;

  @NonNull
  public final View viewLine;

  /**
   * Views arrive in alphabetical field order. Two Groups, two ImageViews and three BoldTextViews
   * share types, so a swapped pair would compile and fill the wrong fields.
   */
  public ItemErrorWordBankListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PlayWordBankView ivPlayWord, ConstraintLayout mClTag,
      Group mGroupNewWord, Group mGroupUnFamiliarWord, ImageView mIvNewTag,
      ImageView mIvUnFamiliarTag, BoldTextView mTvNewTag, TextView mTvStudyCount,
      BoldTextView mTvUnFamiliarTag, BoldTextView tvWord, View viewLine) {
    // The count sizes the base class's table of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlayWord = ivPlayWord;
    this.mClTag = mClTag;
    this.mGroupNewWord = mGroupNewWord;
    this.mGroupUnFamiliarWord = mGroupUnFamiliarWord;
    this.mIvNewTag = mIvNewTag;
    this.mIvUnFamiliarTag = mIvUnFamiliarTag;
    this.mTvNewTag = mTvNewTag;
    this.mTvStudyCount = mTvStudyCount;
    this.mTvUnFamiliarTag = mTvUnFamiliarTag;
    this.tvWord = tvWord;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ItemErrorWordBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent gives layout params only; the root is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemErrorWordBankListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is detached and lacks its XML layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemErrorWordBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_error_word_bank_list and returns the binding made for
    // that id.
    return ViewDataBinding.<ItemErrorWordBankListBinding>inflateInternal(inflater, R.layout.item_error_word_bank_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemErrorWordBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload, with a null parent and no attaching.
    return ViewDataBinding.<ItemErrorWordBankListBinding>inflateInternal(inflater, R.layout.item_error_word_bank_list, null, false, component);
  }

  public static ItemErrorWordBankListBinding bind(@NonNull View view) {
    // The view must be the root of an inflated item_error_word_bank_list layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemErrorWordBankListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding for this layout id being an ItemErrorWordBankListBinding.
    return (ItemErrorWordBankListBinding)bind(component, view, R.layout.item_error_word_bank_list);
  }
}
