/*
 * Gives typed access to nine views of R.layout.hq_activity_practice_question, the root included,
 * each set once through the protected constructor. Static inflate and bind helpers route through
 * ViewDataBinding with that layout id. The overloads that take no component supply
 * DataBindingUtil's default one. HqActivityPracticeQuestionBindingImpl maps the inflated views
 * onto the constructor arguments.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.opensource.svgaplayer.SVGAImageView;
import com.syvatro.live.R;

public abstract class HqActivityPracticeQuestionBinding extends ViewDataBinding {

  @NonNull
  public final ImageView btnAiFollow;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnContinueLearning;

  @NonNull
  public final ImageView btnLeftArrow;

  @NonNull
  public final ImageView btnRightArrow;

  /**
   * The layout's root view, which the subclass takes from slot 0 rather than by id.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final SVGAImageView svgaAiFollow;

  @NonNull
  public final SVGAImageView svgaAnswerFeedback;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters are in alphabetical order of field name, and the subclass must pass its casts in
   * this order. _localFieldCount reaches ViewDataBinding unchanged.
   */
  protected HqActivityPracticeQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnAiFollow, ImageButton btnBack, Button btnContinueLearning,
      ImageView btnLeftArrow, ImageView btnRightArrow, ConstraintLayout rootContainer,
      SVGAImageView svgaAiFollow, SVGAImageView svgaAnswerFeedback, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAiFollow = btnAiFollow;
    this.btnBack = btnBack;
    this.btnContinueLearning = btnContinueLearning;
    this.btnLeftArrow = btnLeftArrow;
    this.btnRightArrow = btnRightArrow;
    this.rootContainer = rootContainer;
    this.svgaAiFollow = svgaAiFollow;
    this.svgaAnswerFeedback = svgaAnswerFeedback;
    this.viewPager = viewPager;
  }

  @NonNull
  public static HqActivityPracticeQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root's layout params are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HqActivityPracticeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The component-taking inflate overloads call inflateInternal with
    // R.layout.hq_activity_practice_question; the other overloads reach it through them.
    return ViewDataBinding.<HqActivityPracticeQuestionBinding>inflateInternal(inflater, R.layout.hq_activity_practice_question, null, false, component);
  }

  @NonNull
  public static HqActivityPracticeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Like the one-argument form, but with a parent for layout params and optional attachment to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HqActivityPracticeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HqActivityPracticeQuestionBinding>inflateInternal(inflater, R.layout.hq_activity_practice_question, root, attachToRoot, component);
  }

  public static HqActivityPracticeQuestionBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HqActivityPracticeQuestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class that ViewDataBinding builds; the result is then cast
    // to this type.
    return (HqActivityPracticeQuestionBinding)bind(component, view, R.layout.hq_activity_practice_question);
  }
}
