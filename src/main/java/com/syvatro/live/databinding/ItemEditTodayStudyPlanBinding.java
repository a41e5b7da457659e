/*
 * Gives typed access to the four views of an editable study-plan row: a RelativeLayout container,
 * left and right ImageViews, and a MediumTextView for a count. The inflate methods create the row
 * from its layout resource. bind wraps an existing row. ViewDataBinding builds the concrete
 * subclass in both cases and gives it the found views through the constructor. The deprecated
 * overloads take a component. The others supply DataBindingUtil's default component and forward to
 * them.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.MediumTextView;

public abstract class ItemEditTodayStudyPlanBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivPlanLeft;

  @NonNull
  public final ImageView ivPlanRight;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final MediumTextView tvCount;

  /**
   * Takes both images first, then the container, then the count text. The concrete subclass must
   * pass its views in this order.
   */
  public ItemEditTodayStudyPlanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPlanLeft, ImageView ivPlanRight, RelativeLayout rlRoot,
      MediumTextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlanLeft = ivPlanLeft;
    this.ivPlanRight = ivPlanRight;
    this.rlRoot = rlRoot;
    this.tvCount = tvCount;
  }

  @NonNull
  public static ItemEditTodayStudyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEditTodayStudyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the row is returned unattached and its root layout
    // parameters are not resolved against a container.
    return ViewDataBinding.<ItemEditTodayStudyPlanBinding>inflateInternal(inflater, R.layout.item_edit_today_study_plan, null, false, component);
  }

  @NonNull
  public static ItemEditTodayStudyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEditTodayStudyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the row is appended to root. The binding still refers to the row's
    // own root view.
    return ViewDataBinding.<ItemEditTodayStudyPlanBinding>inflateInternal(inflater, R.layout.item_edit_today_study_plan, root, attachToRoot, component);
  }

  public static ItemEditTodayStudyPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEditTodayStudyPlanBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which layout the view should have come from before the cast.
    return (ItemEditTodayStudyPlanBinding)bind(component, view, R.layout.item_edit_today_study_plan);
  }
}
