/*
 * Gives typed access to the views of R.layout.hq_activity_memorize_words_hw. The protected
 * constructor fills one public final field per view, once, and
 * HqActivityMemorizeWordsHwBindingImpl supplies those views from the inflated tree. Static inflate
 * helpers create the view tree and its binding, and bind wraps a view that already exists. The
 * overloads without a component fetch DataBindingUtil's default component and pass it to the
 * component-taking overloads. Those call ViewDataBinding with this layout id.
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

/**
 * Abstract, so only a subclass that maps the inflated views can create it; ViewDataBinding handles
 * scheduling and running rebinds.
 */
public abstract class HqActivityMemorizeWordsHwBinding extends ViewDataBinding {

  /**
   * Every field below is assigned exactly once, from the matching constructor argument, and never
   * reassigned.
   */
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

  /**
   * The layout's root view itself: the subclass takes it from slot 0 of the mapped array instead
   * of from an id entry.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * svgaRecording, svgaScoreFeedback and svgaStarIndicator have the SVGAImageView type from
   * com.opensource.svgaplayer, while svgaStarIndicatorLine is a plain View.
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
   * Typed as StrokeTextView rather than TextView. The subclass casts slot 29 to this type, so the
   * view with id tvScoreFeedback must be of that class or construction throws.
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
   * Parameters are in alphabetical order of field name, and the subclass passes its cast views in
   * exactly this order. Inserting a parameter shifts every later argument. _localFieldCount goes
   * unchanged to ViewDataBinding.
   */
  protected HqActivityMemorizeWordsHwBinding(Object _bindingComponent, View _root,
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
   * Shortest form: no parent, no attaching, and the default component.
   */
  @NonNull
  public static HqActivityMemorizeWordsHwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HqActivityMemorizeWordsHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means LayoutInflater ignores the layout params declared
    // on the root view, because there is no parent to resolve them against.
    return ViewDataBinding.<HqActivityMemorizeWordsHwBinding>inflateInternal(inflater, R.layout.hq_activity_memorize_words_hw, null, false, component);
  }

  @NonNull
  public static HqActivityMemorizeWordsHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent so the root's layout params are resolved against it, then adds the
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HqActivityMemorizeWordsHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. The binding is built and returned
    // in both cases.
    return ViewDataBinding.<HqActivityMemorizeWordsHwBinding>inflateInternal(inflater, R.layout.hq_activity_memorize_words_hw, root, attachToRoot, component);
  }

  /**
   * For a view inflated by other means, for example through setContentView, bound with the default
   * component.
   */
  public static HqActivityMemorizeWordsHwBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HqActivityMemorizeWordsHwBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create for the view; the result
    // is cast to this type.
    return (HqActivityMemorizeWordsHwBinding)bind(component, view, R.layout.hq_activity_memorize_words_hw);
  }
}
