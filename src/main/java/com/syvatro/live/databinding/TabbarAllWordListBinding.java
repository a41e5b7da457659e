/*
 * Gives typed access to the tabbar_all_word_list layout: a root FrameLayout, a normal
 * RelativeLayout with a MediumTextView title and a selected RelativeLayout with a BoldTextView
 * title. Callers get an instance from inflate, which builds the layout, or from bind, which wraps
 * an existing view. Overloads without a component use DataBindingUtil's default, and the fullest
 * forms cast the returned binding to this type.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;
import com.syvatro.live.common.widget.MediumTextView;

public abstract class TabbarAllWordListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlNormal;

  @NonNull
  public final RelativeLayout rlSelected;

  /**
   * This field, named root, holds the layout's top FrameLayout. Inside the constructor the
   * parameter of the same name shadows it, so this.root is needed to reach the field.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final MediumTextView tvNormalTitle;

  @NonNull
  public final BoldTextView tvSelectedTitle;

  /**
   * The two title views differ in class, but rlNormal and rlSelected share a type. Swapping those
   * two arguments would compile and silently exchange the containers.
   */
  public TabbarAllWordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlNormal, RelativeLayout rlSelected, FrameLayout root,
      MediumTextView tvNormalTitle, BoldTextView tvSelectedTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlNormal = rlNormal;
    this.rlSelected = rlSelected;
    this.root = root;
    this.tvNormalTitle = tvNormalTitle;
    this.tvSelectedTitle = tvSelectedTitle;
  }

  public static TabbarAllWordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabbarAllWordListBinding bind(@NonNull View view, @Nullable Object component) {
    return (TabbarAllWordListBinding)bind(component, view, R.layout.tabbar_all_word_list);
  }

  @NonNull
  public static TabbarAllWordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabbarAllWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached view tree, because no parent is given.
    return (TabbarAllWordListBinding)inflateInternal(inflater, R.layout.tabbar_all_word_list, null, false, component);
  }

  @NonNull
  public static TabbarAllWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the parent and the attach choice unchanged, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabbarAllWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TabbarAllWordListBinding)inflateInternal(inflater, R.layout.tabbar_all_word_list, root, attachToRoot, component);
  }
}
