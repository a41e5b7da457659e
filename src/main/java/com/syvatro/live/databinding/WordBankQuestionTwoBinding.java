/*
 * Declares the abstract binding for the word_bank_question_two layout, holding one final reference
 * for each of nineteen identified views. Static bind and inflate helpers are typed to this class.
 * Calls without a component take DataBindingUtil's default component and forward to the component
 * overloads. Those overloads pass R.layout.word_bank_question_two to the library's bind or
 * inflateInternal and cast the returned ViewDataBinding. Being abstract, the class relies on a
 * subclass to pass every view to its constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;
import com.syvatro.live.control.tab.learn.wordbank.widget.ExampleSentenceView;
import com.syvatro.live.control.tab.learn.wordbank.widget.ParaphraseView;
import com.syvatro.live.control.tab.learn.wordbank.widget.PlayWordBankView;
import com.syvatro.live.common.widget.RoundImageView;
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankBottomBtn;

public abstract class WordBankQuestionTwoBinding extends ViewDataBinding {
  /**
   * Every field below is non-null and set once in the constructor, so a caller reaches each view
   * directly after bind or inflate.
   */
  @NonNull
  public final WordBankBottomBtn bottomBtn;

  @NonNull
  public final ExampleSentenceView exampleSentenceView;

  @NonNull
  public final ImageView ivExampleSentence;

  @NonNull
  public final ImageView ivParaphraseEn;

  @NonNull
  public final ImageView ivParaphraseZh;

  @NonNull
  public final RoundImageView ivWord;

  @NonNull
  public final LinearLayout llMyAudio;

  @NonNull
  public final LinearLayout llPhonetic;

  @NonNull
  public final ParaphraseView paraphraseViewEN;

  @NonNull
  public final ParaphraseView paraphraseViewZh;

  @NonNull
  public final PlayWordBankView playMyAudio;

  @NonNull
  public final PlayWordBankView playWord;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final BoldTextView tvExampleSentence;

  @NonNull
  public final BoldTextView tvMyAudio;

  @NonNull
  public final BoldTextView tvParaphraseEn;

  @NonNull
  public final BoldTextView tvParaphraseZh;

  @NonNull
  public final BoldTextView tvPhonetic;

  @NonNull
  public final BoldTextView tvWord;

  /**
   * Parameters come in the same order as the field declarations, alphabetical by field name, so a
   * subclass must pass its views in that order. _localFieldCount goes to ViewDataBinding, which
   * sizes its observable-field tracking from it.
   */
  public WordBankQuestionTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WordBankBottomBtn bottomBtn, ExampleSentenceView exampleSentenceView,
      ImageView ivExampleSentence, ImageView ivParaphraseEn, ImageView ivParaphraseZh,
      RoundImageView ivWord, LinearLayout llMyAudio, LinearLayout llPhonetic,
      ParaphraseView paraphraseViewEN, ParaphraseView paraphraseViewZh,
      PlayWordBankView playMyAudio, PlayWordBankView playWord, RelativeLayout rlTop,
      BoldTextView tvExampleSentence, BoldTextView tvMyAudio, BoldTextView tvParaphraseEn,
      BoldTextView tvParaphraseZh, BoldTextView tvPhonetic, BoldTextView tvWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtn = bottomBtn;
    this.exampleSentenceView = exampleSentenceView;
    this.ivExampleSentence = ivExampleSentence;
    this.ivParaphraseEn = ivParaphraseEn;
    this.ivParaphraseZh = ivParaphraseZh;
    this.ivWord = ivWord;
    this.llMyAudio = llMyAudio;
    this.llPhonetic = llPhonetic;
    this.paraphraseViewEN = paraphraseViewEN;
    this.paraphraseViewZh = paraphraseViewZh;
    this.playMyAudio = playMyAudio;
    this.playWord = playWord;
    this.rlTop = rlTop;
    this.tvExampleSentence = tvExampleSentence;
    this.tvMyAudio = tvMyAudio;
    this.tvParaphraseEn = tvParaphraseEn;
    this.tvParaphraseZh = tvParaphraseZh;
    this.tvPhonetic = tvPhonetic;
    this.tvWord = tvWord;
  }

  /**
   * Binds an already inflated view with the default component; the view is expected to be the root
   * of a word_bank_question_two layout.
   */
  public static WordBankQuestionTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WordBankQuestionTwoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind gives back a plain ViewDataBinding for that layout id, and the cast
    // narrows it to this type.
    return (WordBankQuestionTwoBinding)bind(component, view, R.layout.word_bank_question_two);
  }

  @NonNull
  public static WordBankQuestionTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated views are added to root. LayoutInflater may still
    // use root to resolve the top view's layout params when they are not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WordBankQuestionTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (WordBankQuestionTwoBinding)inflateInternal(inflater, R.layout.word_bank_question_two, root, attachToRoot, component);
  }

  @NonNull
  public static WordBankQuestionTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WordBankQuestionTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach, so the root view comes back detached and its XML layout
    // params stay unapplied until a caller adds it somewhere.
    return (WordBankQuestionTwoBinding)inflateInternal(inflater, R.layout.word_bank_question_two, null, false, component);
  }
}
