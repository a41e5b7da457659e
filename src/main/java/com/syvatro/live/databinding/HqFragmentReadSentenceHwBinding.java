/*
 * Declares typed handles to the views of hq_fragment_read_sentence_hw and the static ways to
 * obtain them. It has no field for the root or for a card, unlike the binding that
 * HqFragmentReadSentenceBindingImpl fills. The inflate overloads build the layout and return its
 * binding, while bind wraps a tree already inflated from it. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which delegate to
 * ViewDataBinding with this layout's id.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.syvatro.live.R;

/**
 * Holds the views of R.layout.hq_fragment_read_sentence_hw, the sentence reading page: cover,
 * sentence, play and speed controls. Each field is set once in the constructor.
 */
public abstract class HqFragmentReadSentenceHwBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnPlayStandard;

  /**
   * clHideMeaning and clPlaySpeed are typed as plain View, so layout-specific methods need a cast.
   */
  @NonNull
  public final View clHideMeaning;

  @NonNull
  public final View clPlaySpeed;

  @NonNull
  public final ImageView ivWordCover;

  @NonNull
  public final RecyclerView rvSentenceText;

  /**
   * SVGAImageView comes from the svgaplayer library; this class only holds the reference and
   * starts no animation.
   */
  @NonNull
  public final SVGAImageView svgaPlayStandard;

  @NonNull
  public final TextView tvHideMeaning;

  @NonNull
  public final TextView tvPlaySpeed;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSentenceText;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views must come
   * in this exact order, since several TextViews and Views share a type and a swap would still
   * compile.
   */
  protected HqFragmentReadSentenceHwBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnPlayStandard, View clHideMeaning, View clPlaySpeed, ImageView ivWordCover, RecyclerView rvSentenceText, SVGAImageView svgaPlayStandard, TextView tvHideMeaning, TextView tvPlaySpeed, TextView tvProgress, TextView tvSentenceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlayStandard = btnPlayStandard;
    this.clHideMeaning = clHideMeaning;
    this.clPlaySpeed = clPlaySpeed;
    this.ivWordCover = ivWordCover;
    this.rvSentenceText = rvSentenceText;
    this.svgaPlayStandard = svgaPlayStandard;
    this.tvHideMeaning = tvHideMeaning;
    this.tvPlaySpeed = tvPlaySpeed;
    this.tvProgress = tvProgress;
    this.tvSentenceText = tvSentenceText;
  }

  /**
   * With attachToRoot false, root only lends its layout parameters and the new views stay
   * detached.
   */
  @NonNull
  public static HqFragmentReadSentenceHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqFragmentReadSentenceHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.hq_fragment_read_sentence_hw through the given component and returns the
    // binding for the new tree, cast to this class.
    return ViewDataBinding.<HqFragmentReadSentenceHwBinding>inflateInternal(inflater, R.layout.hq_fragment_read_sentence_hw, root, attachToRoot, component);
  }

  /**
   * Passes no parent and no attaching, so the layout's root attributes for a parent are not
   * applied.
   */
  @NonNull
  public static HqFragmentReadSentenceHwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqFragmentReadSentenceHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HqFragmentReadSentenceHwBinding>inflateInternal(inflater, R.layout.hq_fragment_read_sentence_hw, null, false, component);
  }

  /**
   * The view must have been inflated from hq_fragment_read_sentence_hw, because the binding is
   * looked up by that layout id.
   */
  public static HqFragmentReadSentenceHwBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HqFragmentReadSentenceHwBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding found for the view is cast to this class.
    return (HqFragmentReadSentenceHwBinding)bind(component, view, R.layout.hq_fragment_read_sentence_hw);
  }
}
