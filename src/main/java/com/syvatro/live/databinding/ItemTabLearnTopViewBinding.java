/*
 * Holds typed references to eleven views of the learn tab's top layout, including a
 * LearnCalendarView, and gives static ways to inflate or attach it. The short overloads supply
 * DataBindingUtil's default component and forward to overloads that name
 * R.layout.item_tab_learn_top_view, call the base class's bind or inflateInternal and cast the
 * result. A subclass that resolves the views passes them to the constructor, so these final fields
 * are fixed after construction.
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
import com.syvatro.live.control.tab.learn.widget.LearnCalendarView;

public abstract class ItemTabLearnTopViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final LinearLayout llSchedule;

  /**
   * Typed as LinearLayout here, unlike the CommonTipsView2 of the same name in the course list
   * binding, so code shared between the two cannot treat them alike.
   */
  @NonNull
  public final LinearLayout mCommonTipsView;

  /**
   * The only custom-class view here; its use goes through its own methods, not this binding.
   */
  @NonNull
  public final LearnCalendarView mLearnCalendarView;

  @NonNull
  public final ImageView tipsImage;

  @NonNull
  public final TextView tipsText0;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvLibeDesc;

  @NonNull
  public final TextView tvSchedule;

  /**
   * Assigns views in the alphabetical field order; the caller must match it, and since several
   * views share a type a swap would compile and go unnoticed.
   */
  public ItemTabLearnTopViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, LinearLayout llContent, LinearLayout llLive, LinearLayout llSchedule,
      LinearLayout mCommonTipsView, LearnCalendarView mLearnCalendarView, ImageView tipsImage,
      TextView tipsText0, TextView tvCourse, TextView tvLibeDesc, TextView tvSchedule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.llContent = llContent;
    this.llLive = llLive;
    this.llSchedule = llSchedule;
    this.mCommonTipsView = mCommonTipsView;
    this.mLearnCalendarView = mLearnCalendarView;
    this.tipsImage = tipsImage;
    this.tipsText0 = tipsText0;
    this.tvCourse = tvCourse;
    this.tvLibeDesc = tvLibeDesc;
    this.tvSchedule = tvSchedule;
  }

  /**
   * Wraps an already inflated view from this layout with the default component.
   */
  public static ItemTabLearnTopViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent, so the root's params are not built and it is not attached.
   */
  @NonNull
  public static ItemTabLearnTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A parent lets the root's params be built; attachToParent true also adds it there.
   */
  @NonNull
  public static ItemTabLearnTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All bind routes end here with this layout's id.
   */
  @Deprecated
  public static ItemTabLearnTopViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTabLearnTopViewBinding)bind(component, view, R.layout.item_tab_learn_top_view);
  }

  /**
   * All inflate routes end here or in the next overload.
   */
  @Deprecated
  @NonNull
  public static ItemTabLearnTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (ItemTabLearnTopViewBinding)inflateInternal(inflater, R.layout.item_tab_learn_top_view, parent, attachToParent, component);
  }

  /**
   * Equal to the four-argument form with a null parent and no attach.
   */
  @Deprecated
  @NonNull
  public static ItemTabLearnTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemTabLearnTopViewBinding)inflateInternal(inflater, R.layout.item_tab_learn_top_view, null, false, component);
  }
}
