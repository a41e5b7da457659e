/*
 * Holds typed references to six views of the new_tab_learn_fragment resource: a plain View, an
 * ImageView, two TextViews, a LearnFragmentTopTabView and a NoScrollViewPager. Static inflate and
 * bind overloads are how callers get an instance. Those without a component argument add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.new_tab_learn_fragment. The constructor
 * stores the views it is handed; the concrete subclass finds them in the inflated tree, so only
 * the views are shared state.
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

import com.synolor.common.widget.viewpager.NoScrollViewPager;
import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.widget.LearnFragmentTopTabView;

public abstract class NewTabLearnFragmentBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final ImageView mTitleMsgIconIv;

  @NonNull
  public final TextView mTitleMsgRedTv;

  @NonNull
  public final TextView mTitleSoulSootherTv;

  @NonNull
  public final LearnFragmentTopTabView tabView;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Views are stored exactly as given; _localFieldCount tells ViewDataBinding how many observable
   * fields the subclass tracks.
   */
  public NewTabLearnFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View mStatusBarView, ImageView mTitleMsgIconIv, TextView mTitleMsgRedTv,
      TextView mTitleSoulSootherTv, LearnFragmentTopTabView tabView, NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mStatusBarView = mStatusBarView;
    this.mTitleMsgIconIv = mTitleMsgIconIv;
    this.mTitleMsgRedTv = mTitleMsgRedTv;
    this.mTitleSoulSootherTv = mTitleSoulSootherTv;
    this.tabView = tabView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static NewTabLearnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewTabLearnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class inflateInternal builds, which the cast to this
    // type assumes.
    return ViewDataBinding.<NewTabLearnFragmentBinding>inflateInternal(inflater, R.layout.new_tab_learn_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NewTabLearnFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The only overload with no parent argument, so the result is never attached to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewTabLearnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the tree detached, and the root's layout parameters are not
    // resolved against a parent.
    return ViewDataBinding.<NewTabLearnFragmentBinding>inflateInternal(inflater, R.layout.new_tab_learn_fragment, null, false, component);
  }

  public static NewTabLearnFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from new_tab_learn_fragment, which suits a fragment whose view
    // was inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewTabLearnFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id mapping to this binding type.
    return (NewTabLearnFragmentBinding)bind(component, view, R.layout.new_tab_learn_fragment);
  }
}
