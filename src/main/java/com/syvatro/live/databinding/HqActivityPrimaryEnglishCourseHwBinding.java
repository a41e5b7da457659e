/*
 * Gives typed, final references to the views of the hq_activity_primary_english_course_hw layout,
 * plus static factories that inflate or bind that layout. The constructor only stores the views
 * its subclass passes in, in a fixed positional order. Each inflate overload without a component
 * argument fills in DataBindingUtil.getDefaultComponent() and forwards to an overload that takes
 * one. Those overloads call ViewDataBinding.inflateInternal with this layout's id and cast the
 * result. The bind pair works the same way for a view that is already inflated, so callers read
 * fields instead of calling findViewById.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.syvatro.live.R;

public abstract class HqActivityPrimaryEnglishCourseHwBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgComments;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnContinueLearning;

  @NonNull
  public final ImageView ivBoard;

  /**
   * An SVGAImageView from the svgaplayer library rather than a plain ImageView, so it can play
   * SVGA animations. The same holds for ivfinished and the three svga-prefixed fields.
   */
  @NonNull
  public final SVGAImageView ivCharacter;

  @NonNull
  public final ImageView ivFirstFinished;

  @NonNull
  public final ImageView ivFirstFinishedRibbons;

  @NonNull
  public final ImageView ivLeftsymbol;

  @NonNull
  public final ImageView ivRightsymbol;

  @NonNull
  public final ImageView ivTeacherComment;

  @NonNull
  public final ImageView ivTeacherCommentClose;

  @NonNull
  public final ImageView ivTeacherCommentTitle;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final SVGAImageView ivfinished;

  /**
   * Typed only as View, so only View methods apply. lineHalo and lineRv are the same.
   */
  @NonNull
  public final View lineBoard;

  @NonNull
  public final View lineHalo;

  @NonNull
  public final View lineRv;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * The layout's root view, which the subclass fills from slot 0 of its bindings array.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final ScrollView svComments;

  @NonNull
  public final SVGAImageView svgaAward;

  @NonNull
  public final SVGAImageView svgaFirstFinishedRibbons;

  @NonNull
  public final SVGAImageView svgaHalo;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTeacherCommentTitle;

  @NonNull
  public final TextView tvTeacherSaid;

  @NonNull
  public final TextView tvTeacherSaidContent;

  @NonNull
  public final View viewTeacherComment;

  /**
   * Arguments are positional and many share a type; there are ten ImageView parameters alone.
   * Swapping two of them in the subclass call still compiles but wires the wrong views.
   * _localFieldCount is how many observable fields the binding watches, and the subclass passes 0.
   */
  protected HqActivityPrimaryEnglishCourseHwBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bgComments, ImageButton btnBack, Button btnContinueLearning,
      ImageView ivBoard, SVGAImageView ivCharacter, ImageView ivFirstFinished,
      ImageView ivFirstFinishedRibbons, ImageView ivLeftsymbol, ImageView ivRightsymbol,
      ImageView ivTeacherComment, ImageView ivTeacherCommentClose, ImageView ivTeacherCommentTitle,
      ImageView ivTitle, SVGAImageView ivfinished, View lineBoard, View lineHalo, View lineRv,
      RecyclerView mRecyclerView, ConstraintLayout rootContainer, RecyclerView rvComments,
      ScrollView svComments, SVGAImageView svgaAward, SVGAImageView svgaFirstFinishedRibbons,
      SVGAImageView svgaHalo, TextView tvScore, TextView tvTeacherCommentTitle,
      TextView tvTeacherSaid, TextView tvTeacherSaidContent, View viewTeacherComment) {
    // The base class must record the component, root and field count before any field is set,
    // because Java requires the super call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgComments = bgComments;
    this.btnBack = btnBack;
    this.btnContinueLearning = btnContinueLearning;
    this.ivBoard = ivBoard;
    this.ivCharacter = ivCharacter;
    this.ivFirstFinished = ivFirstFinished;
    this.ivFirstFinishedRibbons = ivFirstFinishedRibbons;
    this.ivLeftsymbol = ivLeftsymbol;
    this.ivRightsymbol = ivRightsymbol;
    this.ivTeacherComment = ivTeacherComment;
    this.ivTeacherCommentClose = ivTeacherCommentClose;
    this.ivTeacherCommentTitle = ivTeacherCommentTitle;
    this.ivTitle = ivTitle;
    this.ivfinished = ivfinished;
    this.lineBoard = lineBoard;
    this.lineHalo = lineHalo;
    this.lineRv = lineRv;
    this.mRecyclerView = mRecyclerView;
    this.rootContainer = rootContainer;
    this.rvComments = rvComments;
    this.svComments = svComments;
    this.svgaAward = svgaAward;
    this.svgaFirstFinishedRibbons = svgaFirstFinishedRibbons;
    this.svgaHalo = svgaHalo;
    this.tvScore = tvScore;
    this.tvTeacherCommentTitle = tvTeacherCommentTitle;
    this.tvTeacherSaid = tvTeacherSaid;
    this.tvTeacherSaidContent = tvTeacherSaidContent;
    this.viewTeacherComment = viewTeacherComment;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters. With true, the inflated tree is
   * also added to root, as LayoutInflater does.
   */
  @NonNull
  public static HqActivityPrimaryEnglishCourseHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so root layout attributes that depend on a parent are not applied.
   */
  @NonNull
  public static HqActivityPrimaryEnglishCourseHwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller pass its own binding component, and null is accepted. Both non-deprecated
   * inflate overloads end here or in the next method.
   */
  @NonNull
  @Deprecated
  public static HqActivityPrimaryEnglishCourseHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the library returns this layout's binding subclass. It is not checked
    // at compile time, so a mismatch fails at run time.
    return (HqActivityPrimaryEnglishCourseHwBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hq_activity_primary_english_course_hw, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HqActivityPrimaryEnglishCourseHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HqActivityPrimaryEnglishCourseHwBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hq_activity_primary_english_course_hw, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, filling in the default component.
   */
  public static HqActivityPrimaryEnglishCourseHwBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HqActivityPrimaryEnglishCourseHwBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls the static ViewDataBinding.bind with the layout id, so the library builds the binding
    // for this layout.
    return (HqActivityPrimaryEnglishCourseHwBinding)bind(component, view, R.layout.hq_activity_primary_english_course_hw);
  }
}
