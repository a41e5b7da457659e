/*
 * Exposes the views of R.layout.word_bank_question_one as final, non-null fields. They cover a
 * word area (tvWord, ivWord, a phonetic row and a PlayWordBankView), four option groups each with
 * a RelativeLayout, RoundImageView, select-tag ImageView and BoldTextView, two option-type
 * containers, a GIF view, a WordBankBottomBtn and a see-answer label. A subclass locates the views
 * and passes them to the constructor. The non-deprecated static methods add DataBindingUtil's
 * default component and delegate to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or the base bind with this layout id.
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
import com.syvatro.live.control.tab.learn.wordbank.widget.PlayWordBankView;
import com.syvatro.live.common.widget.RoundImageView;
import com.syvatro.live.control.tab.learn.wordbank.widget.WordBankBottomBtn;

import pl.droidsonroids.gif.GifImageView;

public abstract class WordBankQuestionOneBinding extends androidx.databinding.ViewDataBinding {
  /**
   * A widget class from the app's wordbank package rather than a plain View, so callers can call
   * its own methods without a cast.
   */
  @NonNull
  public final WordBankBottomBtn bottomBtn;

  /**
   * GifImageView comes from the pl.droidsonroids.gif library and can play animated GIF drawables.
   */
  @NonNull
  public final GifImageView ivCorrectGif;

  @NonNull
  public final ImageView ivGreate;

  /**
   * The four option images are declared in the alphabetical order Four, One, Three, Two, which is
   * also the constructor's parameter order; the select tags, option layouts and option texts
   * follow the same order.
   */
  @NonNull
  public final RoundImageView ivOptionImageFour;

  @NonNull
  public final RoundImageView ivOptionImageOne;

  @NonNull
  public final RoundImageView ivOptionImageThree;

  @NonNull
  public final RoundImageView ivOptionImageTwo;

  @NonNull
  public final ImageView ivOptionSelectTagFour;

  @NonNull
  public final ImageView ivOptionSelectTagOne;

  @NonNull
  public final ImageView ivOptionSelectTagThree;

  @NonNull
  public final ImageView ivOptionSelectTagTwo;

  /**
   * ivWord shares the RoundImageView type with the option images, so only argument position tells
   * them apart in the constructor.
   */
  @NonNull
  public final RoundImageView ivWord;

  @NonNull
  public final RelativeLayout llOptionTypeImage;

  @NonNull
  public final RelativeLayout llOptionTypeText;

  @NonNull
  public final LinearLayout llPhonetic;

  @NonNull
  public final PlayWordBankView playWord;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final RelativeLayout rlOptionImageFour;

  @NonNull
  public final RelativeLayout rlOptionImageOne;

  @NonNull
  public final RelativeLayout rlOptionImageThree;

  @NonNull
  public final RelativeLayout rlOptionImageTwo;

  @NonNull
  public final BoldTextView tvOptionsFour;

  @NonNull
  public final BoldTextView tvOptionsOne;

  @NonNull
  public final BoldTextView tvOptionsThree;

  @NonNull
  public final BoldTextView tvOptionsTwo;

  @NonNull
  public final BoldTextView tvPhonetic;

  @NonNull
  public final BoldTextView tvSeeAnswer;

  @NonNull
  public final BoldTextView tvWord;

  /**
   * Parameters come in alphabetical field order, and many neighbours share a type, such as the
   * five RoundImageViews or the seven BoldTextViews. A subclass that passes two of them in the
   * wrong order still compiles and wires the wrong view to a field.
   */
  public WordBankQuestionOneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WordBankBottomBtn bottomBtn, GifImageView ivCorrectGif,
      ImageView ivGreate, RoundImageView ivOptionImageFour, RoundImageView ivOptionImageOne,
      RoundImageView ivOptionImageThree, RoundImageView ivOptionImageTwo,
      ImageView ivOptionSelectTagFour, ImageView ivOptionSelectTagOne,
      ImageView ivOptionSelectTagThree, ImageView ivOptionSelectTagTwo, RoundImageView ivWord,
      RelativeLayout llOptionTypeImage, RelativeLayout llOptionTypeText, LinearLayout llPhonetic,
      PlayWordBankView playWord, RelativeLayout rlBottom, RelativeLayout rlImage,
      RelativeLayout rlOptionImageFour, RelativeLayout rlOptionImageOne,
      RelativeLayout rlOptionImageThree, RelativeLayout rlOptionImageTwo,
      BoldTextView tvOptionsFour, BoldTextView tvOptionsOne, BoldTextView tvOptionsThree,
      BoldTextView tvOptionsTwo, BoldTextView tvPhonetic, BoldTextView tvSeeAnswer,
      BoldTextView tvWord) {
    // The base class receives the root and the number of observed fields; the views themselves are
    // stored only in this class.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtn = bottomBtn;
    this.ivCorrectGif = ivCorrectGif;
    this.ivGreate = ivGreate;
    this.ivOptionImageFour = ivOptionImageFour;
    this.ivOptionImageOne = ivOptionImageOne;
    this.ivOptionImageThree = ivOptionImageThree;
    this.ivOptionImageTwo = ivOptionImageTwo;
    this.ivOptionSelectTagFour = ivOptionSelectTagFour;
    this.ivOptionSelectTagOne = ivOptionSelectTagOne;
    this.ivOptionSelectTagThree = ivOptionSelectTagThree;
    this.ivOptionSelectTagTwo = ivOptionSelectTagTwo;
    this.ivWord = ivWord;
    this.llOptionTypeImage = llOptionTypeImage;
    this.llOptionTypeText = llOptionTypeText;
    this.llPhonetic = llPhonetic;
    this.playWord = playWord;
    this.rlBottom = rlBottom;
    this.rlImage = rlImage;
    this.rlOptionImageFour = rlOptionImageFour;
    this.rlOptionImageOne = rlOptionImageOne;
    this.rlOptionImageThree = rlOptionImageThree;
    this.rlOptionImageTwo = rlOptionImageTwo;
    this.tvOptionsFour = tvOptionsFour;
    this.tvOptionsOne = tvOptionsOne;
    this.tvOptionsThree = tvOptionsThree;
    this.tvOptionsTwo = tvOptionsTwo;
    this.tvPhonetic = tvPhonetic;
    this.tvSeeAnswer = tvSeeAnswer;
    this.tvWord = tvWord;
  }

  @NonNull
  public static WordBankQuestionOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WordBankQuestionOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached binding whose root view the caller must add to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WordBankQuestionOneBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WordBankQuestionOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WordBankQuestionOneBinding>inflateInternal(inflater, R.layout.word_bank_question_one, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WordBankQuestionOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WordBankQuestionOneBinding>inflateInternal(inflater, R.layout.word_bank_question_one, null, false, component);
  }

  @Deprecated
  public static WordBankQuestionOneBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is by layout id and the result is cast to this class.
    return (WordBankQuestionOneBinding)bind(component, view, R.layout.word_bank_question_one);
  }
}
