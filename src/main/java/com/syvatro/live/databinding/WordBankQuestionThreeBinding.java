/*
 * Declares the abstract binding for the word_bank_question_three layout, keeping one final
 * reference for each of its twenty-two identified views. Static bind and inflate helpers return
 * this type. The helpers without a component argument fetch DataBindingUtil's default component
 * and forward to the component overloads. Those overloads call the library's bind or
 * inflateInternal with R.layout.word_bank_question_three and cast the result.
 * WordBankQuestionThreeBindingImpl supplies the views by casting the slots of its mapped bindings
 * array into this constructor.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;
import com.syvatro.live.control.tab.learn.wordbank.widget.PlayWordBankView;
import com.syvatro.live.common.widget.RoundImageView;
import com.syvatro.live.control.tab.learn.wordbank.widget.WodkBankRoundProgressbar;
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankBottomBtn;

import pl.droidsonroids.gif.GifImageView;

public abstract class WordBankQuestionThreeBinding extends ViewDataBinding {
  /**
   * Each field below is marked non-null and assigned once in the constructor, so callers can use
   * the views straight after bind or inflate, without findViewById lookups.
   */
  @NonNull
  public final WordBankBottomBtn bottomBtn;

  @NonNull
  public final ConstraintLayout clPlayRecord;

  @NonNull
  public final ConstraintLayout clRecord;

  @NonNull
  public final GifImageView ivCorrectGif;

  @NonNull
  public final ImageView ivGreate;

  @NonNull
  public final ImageView ivGuidePlayRecord;

  @NonNull
  public final ImageView ivGuideRecord;

  @NonNull
  public final ImageView ivPlayRecordActive;

  @NonNull
  public final ImageView ivPlayRecordActiveBg;

  @NonNull
  public final ImageView ivPlayRecordDefault;

  @NonNull
  public final ImageView ivProgressQuan;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final RoundImageView ivWord;

  @NonNull
  public final LinearLayout llWord;

  @NonNull
  public final WodkBankRoundProgressbar mProgressBar;

  @NonNull
  public final RelativeLayout mRecordBtnContainer;

  @NonNull
  public final View noImgSpace;

  @NonNull
  public final PlayWordBankView playWord;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final BoldTextView tvMyPhonetic;

  @NonNull
  public final BoldTextView tvStandardPhonetic;

  @NonNull
  public final BoldTextView tvWord;

  /**
   * Parameters run in alphabetical order of field name, the same order in which
   * WordBankQuestionThreeBindingImpl passes its casts. _localFieldCount tells ViewDataBinding how
   * many observable fields to track; the Impl passes 0.
   */
  public WordBankQuestionThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WordBankBottomBtn bottomBtn, ConstraintLayout clPlayRecord, ConstraintLayout clRecord,
      GifImageView ivCorrectGif, ImageView ivGreate, ImageView ivGuidePlayRecord,
      ImageView ivGuideRecord, ImageView ivPlayRecordActive, ImageView ivPlayRecordActiveBg,
      ImageView ivPlayRecordDefault, ImageView ivProgressQuan, ImageView ivRecord,
      RoundImageView ivWord, LinearLayout llWord, WodkBankRoundProgressbar mProgressBar,
      RelativeLayout mRecordBtnContainer, View noImgSpace, PlayWordBankView playWord,
      RelativeLayout rlImage, BoldTextView tvMyPhonetic, BoldTextView tvStandardPhonetic,
      BoldTextView tvWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtn = bottomBtn;
    this.clPlayRecord = clPlayRecord;
    this.clRecord = clRecord;
    this.ivCorrectGif = ivCorrectGif;
    this.ivGreate = ivGreate;
    this.ivGuidePlayRecord = ivGuidePlayRecord;
    this.ivGuideRecord = ivGuideRecord;
    this.ivPlayRecordActive = ivPlayRecordActive;
    this.ivPlayRecordActiveBg = ivPlayRecordActiveBg;
    this.ivPlayRecordDefault = ivPlayRecordDefault;
    this.ivProgressQuan = ivProgressQuan;
    this.ivRecord = ivRecord;
    this.ivWord = ivWord;
    this.llWord = llWord;
    this.mProgressBar = mProgressBar;
    this.mRecordBtnContainer = mRecordBtnContainer;
    this.noImgSpace = noImgSpace;
    this.playWord = playWord;
    this.rlImage = rlImage;
    this.tvMyPhonetic = tvMyPhonetic;
    this.tvStandardPhonetic = tvStandardPhonetic;
    this.tvWord = tvWord;
  }

  /**
   * Binds a view that was already inflated, using the default component. The view is expected to
   * be the root of a word_bank_question_three layout.
   */
  public static WordBankQuestionThreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WordBankQuestionThreeBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a plain ViewDataBinding for the given layout id, and the cast
    // narrows it to this type.
    return (WordBankQuestionThreeBinding)bind(component, view, R.layout.word_bank_question_three);
  }

  @NonNull
  public static WordBankQuestionThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new views are added to root. Even when they are not,
    // LayoutInflater may use root to resolve the top view's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WordBankQuestionThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (WordBankQuestionThreeBinding)inflateInternal(inflater, R.layout.word_bank_question_three, root, attachToRoot, component);
  }

  @NonNull
  public static WordBankQuestionThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WordBankQuestionThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the returned root view is detached and its XML layout
    // params are not applied until a caller adds it to a parent.
    return (WordBankQuestionThreeBinding)inflateInternal(inflater, R.layout.word_bank_question_three, null, false, component);
  }
}
