/*
 * Exposes the 13 views of the item_word_bank_report_word_list layout as final fields and provides
 * static bind and inflate methods to obtain an instance. Calls without a component supply
 * DataBindingUtil.getDefaultComponent() and go through the deprecated overloads. Those overloads
 * pass R.layout.item_word_bank_report_word_list to ViewDataBinding.bind or inflateInternal and
 * cast the result.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;
import com.syvatro.live.common.widget.MediumTextView;

public abstract class ItemWordBankReportWordListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mClTag;

  /**
   * As a ConstraintLayout Group, setting its visibility also sets that of every view it
   * references.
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
  public final MediumTextView mTvCompleteCount;

  @NonNull
  public final MediumTextView mTvCompleteCountUnFamiliar;

  @NonNull
  public final BoldTextView mTvNewTag;

  @NonNull
  public final BoldTextView mTvUnFamiliarTag;

  @NonNull
  public final BoldTextView tvCount;

  @NonNull
  public final BoldTextView tvUnit;

  @NonNull
  public final BoldTextView tvWord;

  @NonNull
  public final View viewLine;

  /**
   * Views are matched by position only, so the subclass must pass them in exactly this order;
   * _localFieldCount goes to ViewDataBinding as the number of observed fields.
   */
  public ItemWordBankReportWordListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout mClTag, Group mGroupNewWord,
      Group mGroupUnFamiliarWord, ImageView mIvNewTag, ImageView mIvUnFamiliarTag,
      MediumTextView mTvCompleteCount, MediumTextView mTvCompleteCountUnFamiliar,
      BoldTextView mTvNewTag, BoldTextView mTvUnFamiliarTag, BoldTextView tvCount,
      BoldTextView tvUnit, BoldTextView tvWord, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mClTag = mClTag;
    this.mGroupNewWord = mGroupNewWord;
    this.mGroupUnFamiliarWord = mGroupUnFamiliarWord;
    this.mIvNewTag = mIvNewTag;
    this.mIvUnFamiliarTag = mIvUnFamiliarTag;
    this.mTvCompleteCount = mTvCompleteCount;
    this.mTvCompleteCountUnFamiliar = mTvCompleteCountUnFamiliar;
    this.mTvNewTag = mTvNewTag;
    this.mTvUnFamiliarTag = mTvUnFamiliarTag;
    this.tvCount = tvCount;
    this.tvUnit = tvUnit;
    this.tvWord = tvWord;
    this.viewLine = viewLine;
  }

  /**
   * Binds an existing view with the default component; the final cast expects the view to come
   * from item_word_bank_report_word_list.
   */
  public static ItemWordBankReportWordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWordBankReportWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root; a non-null root also lends it
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWordBankReportWordListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands over the layout id so the binder builds the binding class mapped to this layout.
    return (ItemWordBankReportWordListBinding)bind(component, view, R.layout.item_word_bank_report_word_list);
  }

  @Deprecated
  @NonNull
  public static ItemWordBankReportWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemWordBankReportWordListBinding)inflateInternal(inflater, R.layout.item_word_bank_report_word_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWordBankReportWordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWordBankReportWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses null and false, so the returned root is detached and has no parent layout parameters.
    return (ItemWordBankReportWordListBinding)inflateInternal(inflater, R.layout.item_word_bank_report_word_list, null, false, component);
  }
}
