/*
 * Gives typed access to the four id-bearing views of a course child-node row and provides the
 * static factories that produce it. The inflate overloads build a new view tree from
 * R.layout.item_online_course_detail_child_node, while bind wraps a tree that already exists. Each
 * overload without a component argument forwards DataBindingUtil.getDefaultComponent() to its
 * component-taking twin. ViewDataBinding picks the concrete subclass by layout id, so the
 * constructor only stores views that subclass has already found.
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
 * Holds the views of R.layout.item_online_course_detail_child_node, one child node of an online-
 * course lecture. Each field is set once in the constructor.
 */
public abstract class ItemOnlineCourseDetailChildNodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPreLearn;

  /**
   * Stores the given views without any lookup or null check, so a subclass must pass them in
   * exactly this parameter order.
   */
  protected ItemOnlineCourseDetailChildNodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivComplete, TextView title, TextView tvDesc, TextView tvPreLearn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivComplete = ivComplete;
    this.title = title;
    this.tvDesc = tvDesc;
    this.tvPreLearn = tvPreLearn;
  }

  @NonNull
  public static ItemOnlineCourseDetailChildNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new row is added to root; otherwise root, if not null, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOnlineCourseDetailChildNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOnlineCourseDetailChildNodeBinding>inflateInternal(inflater, R.layout.item_online_course_detail_child_node, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOnlineCourseDetailChildNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOnlineCourseDetailChildNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater has nothing to build layout parameters from, so the layout_
    // attributes on the row's root element are dropped.
    return ViewDataBinding.<ItemOnlineCourseDetailChildNodeBinding>inflateInternal(inflater, R.layout.item_online_course_detail_child_node, null, false, component);
  }

  public static ItemOnlineCourseDetailChildNodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOnlineCourseDetailChildNodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already stored on view if there is one; otherwise view must be the root
    // of this layout's tree.
    return (ItemOnlineCourseDetailChildNodeBinding)bind(component, view, R.layout.item_online_course_detail_child_node);
  }
}
