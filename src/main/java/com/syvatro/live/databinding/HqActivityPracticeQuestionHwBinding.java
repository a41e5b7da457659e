/*
 * Holds typed references to the views of the hq_activity_practice_question_hw layout and offers
 * static entry points that create a binding for that layout. The inflate overloads build the view
 * tree from a LayoutInflater, and the bind overloads attach to a view tree that already exists.
 * Both paths end in ViewDataBinding with the same layout resource, and the concrete subclass fills
 * the nine public final view fields through the protected constructor. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(), so most callers need no component
 * setup.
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

public abstract class HqActivityPracticeQuestionHwBinding extends ViewDataBinding {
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

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final SVGAImageView svgaAiFollow;

  @NonNull
  public final SVGAImageView svgaAnswerFeedback;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Assigns each view to its field once, and because the fields are final a binding keeps these
   * views for its whole life. Parameters come in alphabetical field order, not layout order, so
   * the subclass must pass its looked-up views in exactly this order.
   */
  protected HqActivityPracticeQuestionHwBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnAiFollow, ImageButton btnBack, Button btnContinueLearning,
      ImageView btnLeftArrow, ImageView btnRightArrow, ConstraintLayout rootContainer,
      SVGAImageView svgaAiFollow, SVGAImageView svgaAnswerFeedback, ViewPager2 viewPager) {
    // _localFieldCount sizes the superclass table of observed fields, and the subclass for this
    // layout passes 0.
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
  public static HqActivityPracticeQuestionHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent may be null, and with attachToRoot false the inflated root is returned without
    // being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqActivityPracticeQuestionHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, so changing the layout resource for this binding means
    // changing this line and its sibling below.
    return ViewDataBinding.<HqActivityPracticeQuestionHwBinding>inflateInternal(inflater, R.layout.hq_activity_practice_question_hw, root, attachToRoot, component);
  }

  @NonNull
  public static HqActivityPracticeQuestionHwBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_* attributes get no parent
    // LayoutParams until the caller adds the view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqActivityPracticeQuestionHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HqActivityPracticeQuestionHwBinding>inflateInternal(inflater, R.layout.hq_activity_practice_question_hw, null, false, component);
  }

  /**
   * Meant for a view tree already inflated from this layout, such as one set through
   * setContentView, rather than for creating new views.
   */
  public static HqActivityPracticeQuestionHwBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HqActivityPracticeQuestionHwBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The shared ViewDataBinding.bind looks up the binding by layout id, and the cast narrows its
    // general result to this type.
    return (HqActivityPracticeQuestionHwBinding)bind(component, view, R.layout.hq_activity_practice_question_hw);
  }
}
