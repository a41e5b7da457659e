/*
 * Gives typed, final access to the ten views of the offline course detail header, plus static
 * entry points that produce it from offline_learn_detail_head_view. There are two paths: inflate
 * creates the view tree and its binding together, while bind wraps a tree that is already
 * inflated. Overloads without a component supply DataBindingUtil's default component and forward
 * to the deprecated overloads, which call the library with the layout id.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;

/**
 * Holds the views of R.layout.offline_learn_detail_head_view, the head of the offline course
 * detail: course, status, date, place and teacher. Each field is set once in the constructor.
 */
public abstract class OfflineLearnDetailHeadViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCourse;

  @NonNull
  public final ImageView ivCourseStatus;

  @NonNull
  public final ImageView ivTeacher;

  @NonNull
  public final LinearLayout llCourseStatus;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseStatus;

  @NonNull
  public final TextView tvDate;

  /**
   * tvSubname is a BoldTextView, so the layout must declare that class for the subclass cast to
   * succeed.
   */
  @NonNull
  public final BoldTextView tvSubname;

  @NonNull
  public final TextView tvTeacher;

  /**
   * Parameters are in alphabetical name order, and the subclass maps its slots to this order; for
   * example, ivTeacher from slot 9 becomes the third argument.
   */
  protected OfflineLearnDetailHeadViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCourse, ImageView ivCourseStatus, ImageView ivTeacher, LinearLayout llCourseStatus, TextView tvAddress, TextView tvCourseName, TextView tvCourseStatus, TextView tvDate, BoldTextView tvSubname, TextView tvTeacher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCourse = ivCourse;
    this.ivCourseStatus = ivCourseStatus;
    this.ivTeacher = ivTeacher;
    this.llCourseStatus = llCourseStatus;
    this.tvAddress = tvAddress;
    this.tvCourseName = tvCourseName;
    this.tvCourseStatus = tvCourseStatus;
    this.tvDate = tvDate;
    this.tvSubname = tvSubname;
    this.tvTeacher = tvTeacher;
  }

  @NonNull
  public static OfflineLearnDetailHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, and attachToRoot decides whether root receives the
    // header or only lends it layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OfflineLearnDetailHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OfflineLearnDetailHeadViewBinding>inflateInternal(inflater, R.layout.offline_learn_detail_head_view, root, attachToRoot, component);
  }

  @NonNull
  public static OfflineLearnDetailHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OfflineLearnDetailHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the header comes back detached and the caller attaches it.
    return ViewDataBinding.<OfflineLearnDetailHeadViewBinding>inflateInternal(inflater, R.layout.offline_learn_detail_head_view, null, false, component);
  }

  public static OfflineLearnDetailHeadViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OfflineLearnDetailHeadViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout id.
    return (OfflineLearnDetailHeadViewBinding)bind(component, view, R.layout.offline_learn_detail_head_view);
  }
}
