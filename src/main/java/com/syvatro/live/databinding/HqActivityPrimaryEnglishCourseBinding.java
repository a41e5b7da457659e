/*
 * Holds typed references to the fourteen views of the hq_activity_primary_english_course layout,
 * together with static factories that inflate that layout or bind to a tree already inflated from
 * it. Four inflate overloads and two bind overloads reduce to ViewDataBinding.inflateInternal and
 * ViewDataBinding.bind with the same layout id. The concrete subclass sets every field once
 * through the protected constructor. Calls without an explicit component use
 * DataBindingUtil.getDefaultComponent().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.syvatro.live.R;

public abstract class HqActivityPrimaryEnglishCourseBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnContinueLearning;

  @NonNull
  public final ImageView ivBoard;

  /**
   * This field and ivfinished are typed as SVGAImageView despite the iv prefix, so they expose
   * SVGA playback, not only ImageView methods.
   */
  @NonNull
  public final SVGAImageView ivCharacter;

  @NonNull
  public final ImageView ivFirstFinished;

  @NonNull
  public final ImageView ivFirstFinishedRibbons;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final SVGAImageView ivfinished;

  @NonNull
  public final View lineBoard;

  @NonNull
  public final View lineRv;

  /**
   * Despite its m prefix, this is a public field of the binding and not a private member of a
   * caller.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Unlike some sibling bindings, this layout's root is exposed as a field, so callers can use it
   * without casting getRoot().
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final SVGAImageView svgaFirstFinishedRibbons;

  @NonNull
  public final TextView tvScore;

  /**
   * Parameters follow alphabetical field order, and the subclass must pass its looked-up views in
   * exactly this order.
   */
  protected HqActivityPrimaryEnglishCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnBack, Button btnContinueLearning, ImageView ivBoard,
      SVGAImageView ivCharacter, ImageView ivFirstFinished, ImageView ivFirstFinishedRibbons,
      ImageView ivTitle, SVGAImageView ivfinished, View lineBoard, View lineRv,
      RecyclerView mRecyclerView, ConstraintLayout rootContainer,
      SVGAImageView svgaFirstFinishedRibbons, TextView tvScore) {
    // _localFieldCount is 0 from the subclass for this layout, so no observed fields are set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnContinueLearning = btnContinueLearning;
    this.ivBoard = ivBoard;
    this.ivCharacter = ivCharacter;
    this.ivFirstFinished = ivFirstFinished;
    this.ivFirstFinishedRibbons = ivFirstFinishedRibbons;
    this.ivTitle = ivTitle;
    this.ivfinished = ivfinished;
    this.lineBoard = lineBoard;
    this.lineRv = lineRv;
    this.mRecyclerView = mRecyclerView;
    this.rootContainer = rootContainer;
    this.svgaFirstFinishedRibbons = svgaFirstFinishedRibbons;
    this.tvScore = tvScore;
  }

  @NonNull
  public static HqActivityPrimaryEnglishCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null parent is allowed, and with attachToRoot false the caller attaches the returned root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqActivityPrimaryEnglishCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate path ends at this call or its parentless twin below, and both fix the layout
    // resource.
    return ViewDataBinding.<HqActivityPrimaryEnglishCourseBinding>inflateInternal(inflater, R.layout.hq_activity_primary_english_course, root, attachToRoot, component);
  }

  @NonNull
  public static HqActivityPrimaryEnglishCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied until the view is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqActivityPrimaryEnglishCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HqActivityPrimaryEnglishCourseBinding>inflateInternal(inflater, R.layout.hq_activity_primary_english_course, null, false, component);
  }

  /**
   * For a view that was already inflated from this layout, such as one passed to setContentView.
   */
  public static HqActivityPrimaryEnglishCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HqActivityPrimaryEnglishCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding by layout id, and this cast narrows its result.
    return (HqActivityPrimaryEnglishCourseBinding)bind(component, view, R.layout.hq_activity_primary_english_course);
  }
}
