/*
 * Declares final references to the twenty-three views of the today-course item layout and gives
 * static ways to get a binding. The views mix platform widgets with GifImageView and SuperTextView
 * from outside libraries. Every inflate and bind overload ends in a library call with
 * R.layout.item_today_course_view, filling in the default binding component when none is passed. A
 * subclass locates the views and hands them to the constructor, and the fields are fixed from then
 * on.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class ItemTodayCourseViewBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivAddress;

  /**
   * Typed as GifImageView rather than ImageView, so callers can use its GIF-specific methods
   * without a cast.
   */
  @NonNull
  public final GifImageView ivEnterClassroom;

  @NonNull
  public final ImageView ivLiveTag;

  @NonNull
  public final ImageView ivTaskPreviewTag;

  @NonNull
  public final ImageView ivTaskTextFollowTag;

  @NonNull
  public final ImageView ivTaskWordExpericeTag;

  @NonNull
  public final ImageView ivTeacher;

  @NonNull
  public final LinearLayout llTeacherAvatar;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlPreview;

  @NonNull
  public final RelativeLayout rlTextFollow;

  @NonNull
  public final RelativeLayout rlWordExperice;

  @NonNull
  public final SuperTextView stvDot;

  @NonNull
  public final SuperTextView stvLine;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseNum;

  @NonNull
  public final TextView tvCourseTime;

  /**
   * tvCourseType and tvEnterClassroom are SuperTextView, unlike the other tv fields, which are
   * plain TextView.
   */
  @NonNull
  public final SuperTextView tvCourseType;

  @NonNull
  public final SuperTextView tvEnterClassroom;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTeacher;

  /**
   * Arguments are taken in alphabetical field order. With six ImageView, four RelativeLayout, four
   * SuperTextView and six TextView parameters, swapping two of one type still compiles but binds
   * the wrong view.
   */
  public ItemTodayCourseViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItem, ImageView ivAddress, GifImageView ivEnterClassroom,
      ImageView ivLiveTag, ImageView ivTaskPreviewTag, ImageView ivTaskTextFollowTag,
      ImageView ivTaskWordExpericeTag, ImageView ivTeacher, LinearLayout llTeacherAvatar,
      RelativeLayout rlAddress, RelativeLayout rlPreview, RelativeLayout rlTextFollow,
      RelativeLayout rlWordExperice, SuperTextView stvDot, SuperTextView stvLine,
      TextView tvAddress, TextView tvCourseName, TextView tvCourseNum, TextView tvCourseTime,
      SuperTextView tvCourseType, SuperTextView tvEnterClassroom, TextView tvStatus,
      TextView tvTeacher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.ivAddress = ivAddress;
    this.ivEnterClassroom = ivEnterClassroom;
    this.ivLiveTag = ivLiveTag;
    this.ivTaskPreviewTag = ivTaskPreviewTag;
    this.ivTaskTextFollowTag = ivTaskTextFollowTag;
    this.ivTaskWordExpericeTag = ivTaskWordExpericeTag;
    this.ivTeacher = ivTeacher;
    this.llTeacherAvatar = llTeacherAvatar;
    this.rlAddress = rlAddress;
    this.rlPreview = rlPreview;
    this.rlTextFollow = rlTextFollow;
    this.rlWordExperice = rlWordExperice;
    this.stvDot = stvDot;
    this.stvLine = stvLine;
    this.tvAddress = tvAddress;
    this.tvCourseName = tvCourseName;
    this.tvCourseNum = tvCourseNum;
    this.tvCourseTime = tvCourseTime;
    this.tvCourseType = tvCourseType;
    this.tvEnterClassroom = tvEnterClassroom;
    this.tvStatus = tvStatus;
    this.tvTeacher = tvTeacher;
  }

  @NonNull
  public static ItemTodayCourseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false means root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTodayCourseViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, through the component-taking overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTodayCourseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null. The call inflates R.layout.item_today_course_view and returns its
    // binding cast to this type.
    return ViewDataBinding.<ItemTodayCourseViewBinding>inflateInternal(inflater, R.layout.item_today_course_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemTodayCourseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, layout parameters on the layout's root element are ignored.
    return ViewDataBinding.<ItemTodayCourseViewBinding>inflateInternal(inflater, R.layout.item_today_course_view, null, false, component);
  }

  public static ItemTodayCourseViewBinding bind(@NonNull View view) {
    // Uses the default binding component, and the view must come from item_today_course_view for
    // the cast below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTodayCourseViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTodayCourseViewBinding)bind(component, view, R.layout.item_today_course_view);
  }
}
