/*
 * Holds typed references to the views of activity_offline_course_detail2, plus static methods that
 * create a binding for it. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view that is already
 * inflated. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the overload that takes one. Every field is final and set once by the constructor, which a
 * concrete subclass calls with the views it has located.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.widget.TabLearnCurriculumFlagView2;

public abstract class ActivityOfflineCourseDetail2Binding extends ViewDataBinding {
  /**
   * headView is a child binding, not a plain view, so it carries its own pending bindings.
   */
  @NonNull
  public final OfflineLearnDetailHeadViewBinding headView;

  @NonNull
  public final CommonTipsView mCommonTipsView;

  @NonNull
  public final GifTipsView mGifTipsView;

  @NonNull
  public final LinearLayout mLlCheckInRanking;

  @NonNull
  public final TabLearnCurriculumFlagView2 mTabLearnCurriculumFlagView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LImageRImageTitle title;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed fields.
   */
  public ActivityOfflineCourseDetail2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, OfflineLearnDetailHeadViewBinding headView,
      CommonTipsView mCommonTipsView, GifTipsView mGifTipsView, LinearLayout mLlCheckInRanking,
      TabLearnCurriculumFlagView2 mTabLearnCurriculumFlagView, RecyclerView recyclerView,
      LImageRImageTitle title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headView = headView;
    this.mCommonTipsView = mCommonTipsView;
    this.mGifTipsView = mGifTipsView;
    this.mLlCheckInRanking = mLlCheckInRanking;
    this.mTabLearnCurriculumFlagView = mTabLearnCurriculumFlagView;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @NonNull
  public static ActivityOfflineCourseDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfflineCourseDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOfflineCourseDetail2Binding>inflateInternal(inflater, R.layout.activity_offline_course_detail2, null, false, component);
  }

  @NonNull
  public static ActivityOfflineCourseDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated view is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfflineCourseDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOfflineCourseDetail2Binding>inflateInternal(inflater, R.layout.activity_offline_course_detail2, root, attachToRoot, component);
  }

  /**
   * view is expected to be the root of an inflated activity_offline_course_detail2, because the
   * result is cast to this type.
   */
  public static ActivityOfflineCourseDetail2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfflineCourseDetail2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityOfflineCourseDetail2Binding)bind(component, view, R.layout.activity_offline_course_detail2);
  }
}
