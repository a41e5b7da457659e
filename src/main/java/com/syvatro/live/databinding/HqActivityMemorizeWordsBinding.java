/*
 * Holds final, typed references to the thirty views of the hq_activity_memorize_words layout. It
 * creates instances either by inflating that layout or by binding a view tree already inflated
 * from it. Overloads without a component argument substitute DataBindingUtil.getDefaultComponent()
 * and delegate to overloads that take one, which pass the layout id to ViewDataBinding. The class
 * stores only what a subclass passes to its constructor, so which view lands in which field
 * depends entirely on the argument order there.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.opensource.svgaplayer.SVGAImageView;
import com.syvatro.live.R;
import com.syvatro.live.hq.control.tab.learn.wordexercise.widget.StrokeTextView;

public abstract class HqActivityMemorizeWordsBinding extends ViewDataBinding {
  @NonNull
  public final View bgView1;

  @NonNull
  public final View bgView2;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView btnLeftArrow;

  @NonNull
  public final ImageView btnMyPronounce;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final ImageView btnRightArrow;

  @NonNull
  public final ImageButton btnSetting;

  @NonNull
  public final ConstraintLayout clIndicatorRecyclerView;

  @NonNull
  public final ConstraintLayout clPopupMemorizeSetting;

  @NonNull
  public final ImageView guideBtnRecord;

  @NonNull
  public final View guideMaskView;

  @NonNull
  public final ImageView guideText;

  @NonNull
  public final RecyclerView indicatorRecyclerView;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View popupMaskView;

  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * svgaRecording, svgaScoreFeedback and svgaStarIndicator are SVGAImageView from the svgaplayer
   * library, while svgaStarIndicatorLine is a plain View despite sharing the prefix.
   */
  @NonNull
  public final SVGAImageView svgaRecording;

  @NonNull
  public final SVGAImageView svgaScoreFeedback;

  @NonNull
  public final SVGAImageView svgaStarIndicator;

  @NonNull
  public final View svgaStarIndicatorLine;

  @NonNull
  public final TextView tvMeaningHide;

  @NonNull
  public final TextView tvMeaningLabel;

  @NonNull
  public final TextView tvMeaningShow;

  /**
   * Typed as the app's StrokeTextView rather than TextView, so code using this field gets that
   * class's API.
   */
  @NonNull
  public final StrokeTextView tvScoreFeedback;

  @NonNull
  public final TextView tvScoreLabel;

  @NonNull
  public final TextView tvScoreNumber;

  @NonNull
  public final TextView tvScoreStar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Arguments are positional and many share a type (View, ImageView, TextView), so two of them
   * passed in swapped order still compile but wire the wrong views to the fields; keep this order
   * in step with the caller.
   */
  protected HqActivityMemorizeWordsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bgView1, View bgView2, ImageButton btnBack, ImageView btnLeftArrow,
      ImageView btnMyPronounce, ImageView btnRecord, ImageView btnRightArrow,
      ImageButton btnSetting, ConstraintLayout clIndicatorRecyclerView,
      ConstraintLayout clPopupMemorizeSetting, ImageView guideBtnRecord, View guideMaskView,
      ImageView guideText, RecyclerView indicatorRecyclerView, View line, View line2,
      View popupMaskView, ConstraintLayout rootContainer, SVGAImageView svgaRecording,
      SVGAImageView svgaScoreFeedback, SVGAImageView svgaStarIndicator, View svgaStarIndicatorLine,
      TextView tvMeaningHide, TextView tvMeaningLabel, TextView tvMeaningShow,
      StrokeTextView tvScoreFeedback, TextView tvScoreLabel, TextView tvScoreNumber,
      TextView tvScoreStar, ViewPager2 viewPager) {
    // super must run before the fields are assigned; _localFieldCount tells ViewDataBinding how
    // many observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView1 = bgView1;
    this.bgView2 = bgView2;
    this.btnBack = btnBack;
    this.btnLeftArrow = btnLeftArrow;
    this.btnMyPronounce = btnMyPronounce;
    this.btnRecord = btnRecord;
    this.btnRightArrow = btnRightArrow;
    this.btnSetting = btnSetting;
    this.clIndicatorRecyclerView = clIndicatorRecyclerView;
    this.clPopupMemorizeSetting = clPopupMemorizeSetting;
    this.guideBtnRecord = guideBtnRecord;
    this.guideMaskView = guideMaskView;
    this.guideText = guideText;
    this.indicatorRecyclerView = indicatorRecyclerView;
    this.line = line;
    this.line2 = line2;
    this.popupMaskView = popupMaskView;
    this.rootContainer = rootContainer;
    this.svgaRecording = svgaRecording;
    this.svgaScoreFeedback = svgaScoreFeedback;
    this.svgaStarIndicator = svgaStarIndicator;
    this.svgaStarIndicatorLine = svgaStarIndicatorLine;
    this.tvMeaningHide = tvMeaningHide;
    this.tvMeaningLabel = tvMeaningLabel;
    this.tvMeaningShow = tvMeaningShow;
    this.tvScoreFeedback = tvScoreFeedback;
    this.tvScoreLabel = tvScoreLabel;
    this.tvScoreNumber = tvScoreNumber;
    this.tvScoreStar = tvScoreStar;
    this.viewPager = viewPager;
  }

  /**
   * Uses no parent and does not attach, so the root gets no LayoutParams from a parent; the caller
   * must place getRoot() into a hierarchy, for example through setContentView.
   */
  @NonNull
  public static HqActivityMemorizeWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false the parent only supplies LayoutParams; with true the inflated root is
   * added to it.
   */
  @NonNull
  public static HqActivityMemorizeWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both deprecated overloads take an explicit component; the undeprecated ones reach them with
   * the default component and otherwise behave the same.
   */
  @Deprecated
  @NonNull
  public static HqActivityMemorizeWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HqActivityMemorizeWordsBinding>inflateInternal(inflater, R.layout.hq_activity_memorize_words, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HqActivityMemorizeWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HqActivityMemorizeWordsBinding>inflateInternal(inflater, R.layout.hq_activity_memorize_words, null, false, component);
  }

  /**
   * Meant for a view tree already inflated from hq_activity_memorize_words, since the lookup below
   * is keyed to that layout id.
   */
  public static HqActivityMemorizeWordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HqActivityMemorizeWordsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id, so the result is narrowed
    // to this type by a cast.
    return (HqActivityMemorizeWordsBinding)bind(component, view, R.layout.hq_activity_memorize_words);
  }
}
