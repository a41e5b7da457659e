/*
 * Gives typed, non-null access to the ten id-bearing views of the hq_fragment_memorize_word
 * layout, including a card with its cover image, an SVGA animation view and several text views.
 * The static bind and inflate overloads create the binding. The plain ones forward
 * DataBindingUtil.getDefaultComponent() to their deprecated twins, which call ViewDataBinding.bind
 * or inflateInternal with this layout's id. The generated subclass locates each view and passes it
 * to the constructor, which fixes the references for the binding's lifetime.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.syvatro.live.R;

public abstract class HqFragmentMemorizeWordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnPlayStandard;

  @NonNull
  public final View clHideMeaning;

  @NonNull
  public final CardView cvWordCover;

  @NonNull
  public final ImageView ivWordCover;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final SVGAImageView svgaPlayStandard;

  @NonNull
  public final TextView tvHideMeaning;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTranslation;

  @NonNull
  public final TextView tvWord;

  /**
   * The argument order is fixed by the subclass's slot casts. Four TextViews and two ImageViews
   * sit side by side, so a reorder would compile yet swap which view each field names.
   */
  protected HqFragmentMemorizeWordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnPlayStandard, View clHideMeaning, CardView cvWordCover,
      ImageView ivWordCover, ConstraintLayout rootContainer, SVGAImageView svgaPlayStandard,
      TextView tvHideMeaning, TextView tvProgress, TextView tvTranslation, TextView tvWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlayStandard = btnPlayStandard;
    this.clHideMeaning = clHideMeaning;
    this.cvWordCover = cvWordCover;
    this.ivWordCover = ivWordCover;
    this.rootContainer = rootContainer;
    this.svgaPlayStandard = svgaPlayStandard;
    this.tvHideMeaning = tvHideMeaning;
    this.tvProgress = tvProgress;
    this.tvTranslation = tvTranslation;
    this.tvWord = tvWord;
  }

  /**
   * For a view already inflated from hq_fragment_memorize_word. It delegates with the default
   * component.
   */
  public static HqFragmentMemorizeWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only shapes the layout parameters, and the returned view still
   * has to be added by the caller.
   */
  @NonNull
  public static HqFragmentMemorizeWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HqFragmentMemorizeWordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding class is chosen by layout id, so the cast holds only for this layout's views.
    return (HqFragmentMemorizeWordBinding)bind(component, view, R.layout.hq_fragment_memorize_word);
  }

  @Deprecated
  @NonNull
  public static HqFragmentMemorizeWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HqFragmentMemorizeWordBinding>inflateInternal(inflater, com.syvatro.live.R.layout.hq_fragment_memorize_word, root, attachToRoot, component);
  }

  @NonNull
  public static HqFragmentMemorizeWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqFragmentMemorizeWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the caller owns placing the view.
    return ViewDataBinding.<HqFragmentMemorizeWordBinding>inflateInternal(inflater, R.layout.hq_fragment_memorize_word, null, false, component);
  }
}
