/*
 * Gives typed access to the views of the view_ranking_follow_type_tab layout: a RelativeLayout
 * root and two tab groups, each a ConstraintLayout holding an ImageView and a MediumTextView.
 * Callers get an instance either from inflate, which inflates the layout resource, or from bind,
 * which wraps a view that is already inflated; both go through ViewDataBinding helpers keyed by
 * R.layout.view_ranking_follow_type_tab. Overloads without a component argument fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one. A
 * subclass supplies the view references through the constructor, and the final fields cannot
 * change afterwards.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.MediumTextView;

public abstract class ViewRankingFollowTypeTabBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout mRlRoot;

  @NonNull
  public final ImageView mTextFollowTabIv;

  @NonNull
  public final MediumTextView mTextFollowTabTv;

  @NonNull
  public final ConstraintLayout mTextFollowTabView;

  @NonNull
  public final ImageView mWordFollowTabIv;

  @NonNull
  public final MediumTextView mWordFollowTabTv;

  @NonNull
  public final ConstraintLayout mWordFollowTabView;

  /**
   * Receives view references the subclass has already resolved; _localFieldCount is handed to
   * ViewDataBinding, which sizes its observable-field tracking from it.
   */
  public ViewRankingFollowTypeTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout mRlRoot, ImageView mTextFollowTabIv,
      MediumTextView mTextFollowTabTv, ConstraintLayout mTextFollowTabView,
      ImageView mWordFollowTabIv, MediumTextView mWordFollowTabTv,
      ConstraintLayout mWordFollowTabView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRlRoot = mRlRoot;
    this.mTextFollowTabIv = mTextFollowTabIv;
    this.mTextFollowTabTv = mTextFollowTabTv;
    this.mTextFollowTabView = mTextFollowTabView;
    this.mWordFollowTabIv = mWordFollowTabIv;
    this.mWordFollowTabTv = mWordFollowTabTv;
    this.mWordFollowTabView = mWordFollowTabView;
  }

  @NonNull
  public static ViewRankingFollowTypeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; as with LayoutInflater, a true attachToRoot adds the inflated
    // view to root, while false only uses root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRankingFollowTypeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewRankingFollowTypeTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ranking_follow_type_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ViewRankingFollowTypeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRankingFollowTypeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root comes back unattached and without parent-derived
    // layout params.
    return (ViewRankingFollowTypeTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ranking_follow_type_tab, null, false, component);
  }

  public static ViewRankingFollowTypeTabBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRankingFollowTypeTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a view_ranking_follow_type_tab layout.
    return (ViewRankingFollowTypeTabBinding)bind(component, view, R.layout.view_ranking_follow_type_tab);
  }
}
