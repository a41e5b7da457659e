/*
 * Declares the background, status icon and number views of one result grid cell and the static
 * ways to obtain them. inflate builds from R.layout.hq_item_practice_question_result_grid, and
 * bind wraps an existing root. Overloads without a component take DataBindingUtil's default and
 * forward. So each inflate reaches inflateInternal and each bind reaches the base bind with the
 * same layout id. A concrete subclass passes the views through the protected constructor.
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

import com.syvatro.live.R;

/**
 * Holds the views of R.layout.hq_item_practice_question_result_grid, one question of the practice
 * result grid. Each field is set once in the constructor.
 */
public abstract class HqItemPracticeQuestionResultGridBinding extends ViewDataBinding {
  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final TextView tvQuestionNumber;

  /**
   * Views arrive in alphabetical field order: background, icon, number.
   */
  protected HqItemPracticeQuestionResultGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgView, ImageView ivStatusIcon, TextView tvQuestionNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.ivStatusIcon = ivStatusIcon;
    this.tvQuestionNumber = tvQuestionNumber;
  }

  /**
   * Passing the parent with attachToRoot false applies its layout params to the root while leaving
   * the cell unattached for the caller to add.
   */
  @NonNull
  public static HqItemPracticeQuestionResultGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqItemPracticeQuestionResultGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HqItemPracticeQuestionResultGridBinding>inflateInternal(inflater, R.layout.hq_item_practice_question_result_grid, root, attachToRoot, component);
  }

  @NonNull
  public static HqItemPracticeQuestionResultGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqItemPracticeQuestionResultGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's XML size and margins are not applied until the view is
    // added to a container.
    return ViewDataBinding.<HqItemPracticeQuestionResultGridBinding>inflateInternal(inflater, R.layout.hq_item_practice_question_result_grid, null, false, component);
  }

  public static HqItemPracticeQuestionResultGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HqItemPracticeQuestionResultGridBinding bind(@NonNull View view, @Nullable Object component) {
    return (HqItemPracticeQuestionResultGridBinding)bind(component, view, R.layout.hq_item_practice_question_result_grid);
  }
}
