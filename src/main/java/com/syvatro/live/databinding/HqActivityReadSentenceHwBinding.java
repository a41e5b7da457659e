/*
 * Gives typed, non-null access to the views of the hq_activity_read_sentence_hw layout so callers
 * need no view lookups. Instances come from the static inflate overloads, which build the layout
 * through ViewDataBinding.inflateInternal, or from the bind overloads, which wrap a view already
 * inflated from that layout. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin that takes one. The concrete
 * subclass finds the views and hands them to the constructor, which stores each one once in a
 * public final field.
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

public abstract class HqActivityReadSentenceHwBinding extends ViewDataBinding {
  @NonNull
  public final View bgView1;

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
  public final View popupMaskView;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final SVGAImageView svgaRecording;

  @NonNull
  public final SVGAImageView svgaScoreFeedback;

  @NonNull
  public final SVGAImageView svgaStarIndicator;

  @NonNull
  public final View svgaStarIndicatorLine;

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
   * The parameter order must match the order the subclass passes its array slots. Many parameters
   * share a type (View, ImageView, ConstraintLayout), so a swapped pair would still compile but
   * would wire the wrong view to a field.
   */
  protected HqActivityReadSentenceHwBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgView1, ImageButton btnBack, ImageView btnLeftArrow, ImageView btnMyPronounce,
      ImageView btnRecord, ImageView btnRightArrow, ImageButton btnSetting,
      ConstraintLayout clIndicatorRecyclerView, ConstraintLayout clPopupMemorizeSetting,
      ImageView guideBtnRecord, View guideMaskView, ImageView guideText,
      RecyclerView indicatorRecyclerView, View line, View popupMaskView,
      ConstraintLayout rootContainer, SVGAImageView svgaRecording, SVGAImageView svgaScoreFeedback,
      SVGAImageView svgaStarIndicator, View svgaStarIndicatorLine, StrokeTextView tvScoreFeedback,
      TextView tvScoreLabel, TextView tvScoreNumber, TextView tvScoreStar, ViewPager2 viewPager) {
    // Java requires the base constructor to run first. It records the component, the root view and
    // the count of observed fields before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView1 = bgView1;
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
    this.popupMaskView = popupMaskView;
    this.rootContainer = rootContainer;
    this.svgaRecording = svgaRecording;
    this.svgaScoreFeedback = svgaScoreFeedback;
    this.svgaStarIndicator = svgaStarIndicator;
    this.svgaStarIndicatorLine = svgaStarIndicatorLine;
    this.tvScoreFeedback = tvScoreFeedback;
    this.tvScoreLabel = tvScoreLabel;
    this.tvScoreNumber = tvScoreNumber;
    this.tvScoreStar = tvScoreStar;
    this.viewPager = viewPager;
  }

  /**
   * Use this when the view already comes from this layout, for example a view found by id. It
   * delegates with the default binding component.
   */
  public static HqActivityReadSentenceHwBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. When it is false, root only
   * supplies layout parameters, and the caller must add the view itself.
   */
  @NonNull
  public static HqActivityReadSentenceHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HqActivityReadSentenceHwBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind picks the binding by the layout id given here. The cast holds only for
    // views inflated from this same layout.
    return (HqActivityReadSentenceHwBinding)bind(component, view, R.layout.hq_activity_read_sentence_hw);
  }

  @Deprecated
  @NonNull
  public static HqActivityReadSentenceHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HqActivityReadSentenceHwBinding>inflateInternal(inflater, com.syvatro.live.R.layout.hq_activity_read_sentence_hw, root, attachToRoot, component);
  }

  @NonNull
  public static HqActivityReadSentenceHwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqActivityReadSentenceHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with a null parent and false, so it has no parent and no parent layout
    // parameters. The caller must attach it, for example through setContentView.
    return ViewDataBinding.<HqActivityReadSentenceHwBinding>inflateInternal(inflater, R.layout.hq_activity_read_sentence_hw, null, false, component);
  }
}
