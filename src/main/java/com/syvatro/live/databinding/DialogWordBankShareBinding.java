/*
 * Declares typed fields for ten views of the dialog_word_bank_share layout, plus static ways to
 * bind or inflate it. The fields cover a poster area, made of a RelativeLayout, a rounded
 * background image and title, description and statistics text views, along with two share rows and
 * a cancel text view. The constructor stores the views it receives, and the subclass takes them
 * from a mapped array. The short overloads add the default component and delegate to deprecated
 * overloads, which call the base helpers with this layout id and cast the result.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;
import com.syvatro.live.common.widget.MediumTextView;
import com.syvatro.live.common.widget.RoundImageView;

public abstract class DialogWordBankShareBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView ivPosterBg;

  @NonNull
  public final LinearLayout llDesc1;

  @NonNull
  public final LinearLayout llSharePyq;

  @NonNull
  public final LinearLayout llShareWx;

  @NonNull
  public final RelativeLayout rlPosterView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final MediumTextView tvDesc;

  @NonNull
  public final BoldTextView tvMaxConsecutiveDays;

  @NonNull
  public final MediumTextView tvTitle;

  @NonNull
  public final BoldTextView tvTotalLearnedWord2;

  public DialogWordBankShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivPosterBg, LinearLayout llDesc1, LinearLayout llSharePyq,
      LinearLayout llShareWx, RelativeLayout rlPosterView, TextView tvCancel, MediumTextView tvDesc,
      BoldTextView tvMaxConsecutiveDays, MediumTextView tvTitle, BoldTextView tvTotalLearnedWord2) {
    // The base class gets the component, the root view and the local field count, which is 0 in
    // the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPosterBg = ivPosterBg;
    this.llDesc1 = llDesc1;
    this.llSharePyq = llSharePyq;
    this.llShareWx = llShareWx;
    // rlPosterView is the poster container, and the background image and poster text views sit
    // among the fields alongside it.
    this.rlPosterView = rlPosterView;
    // tvCancel is a plain TextView, while the other text fields use the custom Medium and Bold
    // text view types.
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvMaxConsecutiveDays = tvMaxConsecutiveDays;
    this.tvTitle = tvTitle;
    this.tvTotalLearnedWord2 = tvTotalLearnedWord2;
  }

  public static DialogWordBankShareBinding bind(@NonNull View view) {
    // Binds a view that already came from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWordBankShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a root with attachToRoot false still lets the inflater use the root's layout params;
    // passing null gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWordBankShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding is built, and the cast to this type depends on it.
    return (DialogWordBankShareBinding)bind(component, view, R.layout.dialog_word_bank_share);
  }

  @Deprecated
  @NonNull
  public static DialogWordBankShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogWordBankShareBinding)inflateInternal(inflater, R.layout.dialog_word_bank_share, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWordBankShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, through the last overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWordBankShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because both the parent and the attach flag are empty, the caller places the returned view
    // itself.
    return (DialogWordBankShareBinding)inflateInternal(inflater, R.layout.dialog_word_bank_share, null, false, component);
  }
}
