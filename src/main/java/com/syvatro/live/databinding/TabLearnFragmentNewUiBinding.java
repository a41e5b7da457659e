/*
 * Gives typed access to the three id-bearing views of the tab_learn_fragment_new_ui layout: a
 * status bar view, a LearnFragmentTopTabView and a NoScrollViewPager. Instances come from inflate,
 * which builds the layout, or from bind, which wraps an existing view of it. The short overloads
 * supply DataBindingUtil's default component and delegate to the fullest form, which casts the
 * result to this type.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.synolor.common.widget.viewpager.NoScrollViewPager;
import com.syvatro.live.R;
import com.syvatro.live.control.tab.learn.widget.LearnFragmentTopTabView;

public abstract class TabLearnFragmentNewUiBinding extends ViewDataBinding {
  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final LearnFragmentTopTabView tabView;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * The arguments are positional and filled by the subclass from its slot array, so the order
   * status bar, tab view, pager must match what it passes. The fields are final, so these
   * references never change after construction.
   */
  public TabLearnFragmentNewUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View mStatusBarView, LearnFragmentTopTabView tabView, NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mStatusBarView = mStatusBarView;
    this.tabView = tabView;
    this.viewPager = viewPager;
  }

  public static TabLearnFragmentNewUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabLearnFragmentNewUiBinding bind(@NonNull View view, @Nullable Object component) {
    return (TabLearnFragmentNewUiBinding)bind(component, view, R.layout.tab_learn_fragment_new_ui);
  }

  @NonNull
  public static TabLearnFragmentNewUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabLearnFragmentNewUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: with no parent given, the caller is responsible for adding the returned
    // root to a container.
    return (TabLearnFragmentNewUiBinding)inflateInternal(inflater, R.layout.tab_learn_fragment_new_ui, null, false, component);
  }

  @NonNull
  public static TabLearnFragmentNewUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies only the default component; root and attachToRoot reach LayoutInflater unchanged,
    // so a non-null root lends its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabLearnFragmentNewUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TabLearnFragmentNewUiBinding)inflateInternal(inflater, R.layout.tab_learn_fragment_new_ui, root, attachToRoot, component);
  }
}
