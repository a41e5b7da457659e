/*
 * Gives typed access to eight views of the item_ranking_lecture layout: a ConstraintLayout, a
 * Group, four ImageViews and two BoldTextViews. Static factories either inflate the layout or wrap
 * an existing view from it. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the @Deprecated overloads. Those overloads
 * call ViewDataBinding with the layout id and cast the result. The constructor takes the views
 * already found and stores them in final fields that never change afterwards.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;

public abstract class ItemRankingLectureBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mClSelectedView;

  @NonNull
  public final Group mGroupComplete;

  @NonNull
  public final ImageView mIvComplete;

  @NonNull
  public final ImageView mIvNoComplete;

  @NonNull
  public final ImageView mIvNoCompleteSelected;

  @NonNull
  public final ImageView mIvSelected;

  @NonNull
  public final BoldTextView mTvCompleteCourseNum;

  @NonNull
  public final BoldTextView mTvSelectedCourseNum;

  /**
   * Forwards the first three arguments to ViewDataBinding and assigns the eight views to
   * same-named fields; a caller passing views out of this order would leave fields holding the
   * wrong views.
   */
  public ItemRankingLectureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mClSelectedView, Group mGroupComplete, ImageView mIvComplete,
      ImageView mIvNoComplete, ImageView mIvNoCompleteSelected, ImageView mIvSelected,
      BoldTextView mTvCompleteCourseNum, BoldTextView mTvSelectedCourseNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mClSelectedView = mClSelectedView;
    this.mGroupComplete = mGroupComplete;
    this.mIvComplete = mIvComplete;
    this.mIvNoComplete = mIvNoComplete;
    this.mIvNoCompleteSelected = mIvNoCompleteSelected;
    this.mIvSelected = mIvSelected;
    this.mTvCompleteCourseNum = mTvCompleteCourseNum;
    this.mTvSelectedCourseNum = mTvSelectedCourseNum;
  }

  @NonNull
  public static ItemRankingLectureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRankingLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller receives a detached tree.
    return (ItemRankingLectureBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_ranking_lecture, null, false, component);
  }

  @NonNull
  public static ItemRankingLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRankingLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through; with true, inflation adds the tree to root.
    return (ItemRankingLectureBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_ranking_lecture, root, attachToRoot, component);
  }

  public static ItemRankingLectureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRankingLectureBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding.bind find the binding for view, and the cast assumes view
    // came from item_ranking_lecture.
    return (ItemRankingLectureBinding) ViewDataBinding.bind(component, view,
        R.layout.item_ranking_lecture);
  }
}
