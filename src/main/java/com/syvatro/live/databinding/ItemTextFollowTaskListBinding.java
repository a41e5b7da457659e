/*
 * Declares final references to the nineteen views of the task-list item layout and static entry
 * points to get a binding for it. The inflate and bind overloads all end in a library call for
 * R.layout.item_text_follow_task_list, using the default binding component when none is given. A
 * subclass finds the views and passes them to the constructor, after which the references never
 * change. Several views come in pairs where one name ends in Free, such as tvMode and tvModeFree.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public abstract class ItemTextFollowTaskListBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivCompleteChecked;

  @NonNull
  public final ImageView ivCompleteTag;

  @NonNull
  public final ImageView ivCompleteTagFree;

  @NonNull
  public final ImageView ivIntegral;

  @NonNull
  public final LinearLayout llFree;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final LinearLayout mLlCenter;

  /**
   * Declared as RelativeLayout while mLlCenter and mLlRight are LinearLayout, so a cast of this
   * field to LinearLayout would fail at run time.
   */
  @NonNull
  public final RelativeLayout mLlLeft;

  @NonNull
  public final LinearLayout mLlRight;

  @NonNull
  public final LinearLayout mLlRightFree;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlRootFree;

  @NonNull
  public final TextView tvGoStudy;

  @NonNull
  public final TextView tvGoStudyFree;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvModeFree;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow alphabetical field order. With seven TextView and four ImageView parameters,
   * swapping two of one type still compiles but binds the wrong view.
   */
  public ItemTextFollowTaskListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCompleteChecked, ImageView ivCompleteTag, ImageView ivCompleteTagFree,
      ImageView ivIntegral, LinearLayout llFree, LinearLayout llText, LinearLayout mLlCenter,
      RelativeLayout mLlLeft, LinearLayout mLlRight, LinearLayout mLlRightFree,
      RelativeLayout rlRoot, RelativeLayout rlRootFree, TextView tvGoStudy, TextView tvGoStudyFree,
      TextView tvMode, TextView tvModeFree, TextView tvNum, TextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCompleteChecked = ivCompleteChecked;
    this.ivCompleteTag = ivCompleteTag;
    this.ivCompleteTagFree = ivCompleteTagFree;
    this.ivIntegral = ivIntegral;
    this.llFree = llFree;
    this.llText = llText;
    this.mLlCenter = mLlCenter;
    this.mLlLeft = mLlLeft;
    this.mLlRight = mLlRight;
    this.mLlRightFree = mLlRightFree;
    this.rlRoot = rlRoot;
    this.rlRootFree = rlRootFree;
    this.tvGoStudy = tvGoStudy;
    this.tvGoStudyFree = tvGoStudyFree;
    this.tvMode = tvMode;
    this.tvModeFree = tvModeFree;
    this.tvNum = tvNum;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemTextFollowTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the new view to root; false lets root only supply layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTextFollowTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the first overload, with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextFollowTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTextFollowTaskListBinding>inflateInternal(inflater, R.layout.item_text_follow_task_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemTextFollowTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters set on the layout's root element are not applied.
    return ViewDataBinding.<ItemTextFollowTaskListBinding>inflateInternal(inflater, R.layout.item_text_follow_task_list, null, false, component);
  }

  public static ItemTextFollowTaskListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextFollowTaskListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_text_follow_task_list.
    return (ItemTextFollowTaskListBinding)bind(component, view, R.layout.item_text_follow_task_list);
  }
}
