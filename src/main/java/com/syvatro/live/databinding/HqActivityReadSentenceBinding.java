/*
 * Holds typed references to the views of the hq_activity_read_sentence layout, including a
 * ViewPager2, an indicator RecyclerView, three SVGA players and a StrokeTextView from the app's
 * own widget package. The protected constructor stores whatever the subclass passes, in a fixed
 * order, into final fields. The inflate overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which call
 * ViewDataBinding.inflateInternal with this layout id. bind does the same for a view that already
 * exists.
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

public abstract class HqActivityReadSentenceBinding extends ViewDataBinding {
  /**
   * Plain View, so only View methods apply. The same is true of guideMaskView, line, popupMaskView
   * and svgaStarIndicatorLine.
   */
  @NonNull
  public final View bgView1;

  /**
   * An ImageButton, like btnSetting, while the other btn fields are ImageViews. Code that handles
   * them together must use ImageView, the type they share.
   */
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

  /**
   * Typed as the app's StrokeTextView, so the layout must declare that class for this slot or the
   * subclass cast fails.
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
   * Positional arguments with repeated types, such as the three ConstraintLayouts, can be swapped
   * without a compile error. The subclass call must therefore match this order exactly.
   */
  protected HqActivityReadSentenceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bgView1, ImageButton btnBack, ImageView btnLeftArrow,
      ImageView btnMyPronounce, ImageView btnRecord, ImageView btnRightArrow,
      ImageButton btnSetting, ConstraintLayout clIndicatorRecyclerView,
      ConstraintLayout clPopupMemorizeSetting, ImageView guideBtnRecord, View guideMaskView,
      ImageView guideText, RecyclerView indicatorRecyclerView, View line, View popupMaskView,
      ConstraintLayout rootContainer, SVGAImageView svgaRecording, SVGAImageView svgaScoreFeedback,
      SVGAImageView svgaStarIndicator, View svgaStarIndicatorLine, StrokeTextView tvScoreFeedback,
      TextView tvScoreLabel, TextView tvScoreNumber, TextView tvScoreStar, ViewPager2 viewPager) {
    // Stores the component, root and observable field count in the base class before the fields
    // are set.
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
   * Inflates under root. With attachToRoot false, root is used only for layout parameters; with
   * true, the tree is also added to it.
   */
  @NonNull
  public static HqActivityReadSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  @NonNull
  public static HqActivityReadSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Accepts a caller-supplied component, which may be null. The non-deprecated inflate overloads
   * end up here or in the next method.
   */
  @NonNull
  @Deprecated
  public static HqActivityReadSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the library returning this layout's binding class. A mismatch fails at
    // run time, not at compile time.
    return (HqActivityReadSentenceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hq_activity_read_sentence, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HqActivityReadSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HqActivityReadSentenceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hq_activity_read_sentence, null, false, component);
  }

  /**
   * Builds a binding over a view already inflated from this layout, using the default component.
   */
  public static HqActivityReadSentenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HqActivityReadSentenceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the static ViewDataBinding.bind, passing the layout id so the matching binding
    // is built.
    return (HqActivityReadSentenceBinding)bind(component, view, R.layout.hq_activity_read_sentence);
  }
}
