/*
 * Holds typed references to the fourteen views of the hq_activity_practice_question_result_hw
 * layout, plus static factories that either inflate that layout or attach to a view tree already
 * built from it. Every inflate overload goes through ViewDataBinding.inflateInternal with the same
 * layout resource, and each bind overload goes through ViewDataBinding.bind. The concrete subclass
 * sets the fields once through the protected constructor. Overloads without an explicit component
 * fall back to DataBindingUtil.getDefaultComponent().
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvatro.live.R;

/**
 * The root view of the layout has no public field here, so callers reach it through getRoot().
 */
public abstract class HqActivityPracticeQuestionResultHwBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnContinueLearning;

  /**
   * Declared as plain View, like the panel lines and continue lines below, so only View methods
   * are available without a cast.
   */
  @NonNull
  public final View ivALlPanel;

  @NonNull
  public final ImageView ivBoard;

  @NonNull
  public final ImageView ivLeftPanel;

  @NonNull
  public final View ivLeftPanelLine;

  @NonNull
  public final ImageView ivRightPanel;

  @NonNull
  public final View ivRightPanelLine;

  @NonNull
  public final View lineContinueBottom;

  @NonNull
  public final View lineContinueTop;

  @NonNull
  public final RecyclerView rvQuestionGrid;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvAccuracyUnit;

  @NonNull
  public final TextView tvTips;

  /**
   * Parameters follow alphabetical field order, and the subclass must supply the looked-up views
   * in that same order or the casts will fail at runtime.
   */
  protected HqActivityPracticeQuestionResultHwBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnBack, Button btnContinueLearning, View ivALlPanel,
      ImageView ivBoard, ImageView ivLeftPanel, View ivLeftPanelLine, ImageView ivRightPanel,
      View ivRightPanelLine, View lineContinueBottom, View lineContinueTop,
      RecyclerView rvQuestionGrid, TextView tvAccuracy, TextView tvAccuracyUnit, TextView tvTips) {
    // The subclass for this layout passes 0 for _localFieldCount, so no observed-field slots are
    // allocated.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnContinueLearning = btnContinueLearning;
    this.ivALlPanel = ivALlPanel;
    this.ivBoard = ivBoard;
    this.ivLeftPanel = ivLeftPanel;
    this.ivLeftPanelLine = ivLeftPanelLine;
    this.ivRightPanel = ivRightPanel;
    this.ivRightPanelLine = ivRightPanelLine;
    this.lineContinueBottom = lineContinueBottom;
    this.lineContinueTop = lineContinueTop;
    this.rvQuestionGrid = rvQuestionGrid;
    this.tvAccuracy = tvAccuracy;
    this.tvAccuracyUnit = tvAccuracyUnit;
    this.tvTips = tvTips;
  }

  @NonNull
  public static HqActivityPracticeQuestionResultHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only shapes layout params, and the caller still adds the
    // returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqActivityPracticeQuestionResultHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths converge here, so this line and the one in the parentless overload below
    // fix which layout this binding is built from.
    return ViewDataBinding.<HqActivityPracticeQuestionResultHwBinding>inflateInternal(inflater, R.layout.hq_activity_practice_question_result_hw, root, attachToRoot, component);
  }

  @NonNull
  public static HqActivityPracticeQuestionResultHwBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes produce no LayoutParams until the
    // view is placed in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqActivityPracticeQuestionResultHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HqActivityPracticeQuestionResultHwBinding>inflateInternal(inflater, R.layout.hq_activity_practice_question_result_hw, null, false, component);
  }

  /**
   * Intended for a view tree that was already inflated from this layout rather than for creating
   * new views.
   */
  public static HqActivityPracticeQuestionResultHwBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HqActivityPracticeQuestionResultHwBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library looks up the binding class by layout id, and this cast narrows the general
    // result.
    return (HqActivityPracticeQuestionResultHwBinding)bind(component, view, R.layout.hq_activity_practice_question_result_hw);
  }
}
