/*
 * Gives typed access to the three views of the clock-in calendar item layout: a ConstraintLayout,
 * a status ImageView and a HeavyTextView. The inflate methods build the view tree from the layout
 * resource and bind it in one step. bind attaches to a tree that was inflated elsewhere. Both
 * paths go through ViewDataBinding, which creates the concrete subclass and passes it the views it
 * finds through the constructor. The overloads without a component fill in DataBindingUtil's
 * default component and forward to the deprecated overloads, which do the work.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.HeavyTextView;

public abstract class ItemClockinCalendraViewBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final HeavyTextView tvItem;

  /**
   * Receives views already found in the tree. The base constructor records the root and the number
   * of observed fields.
   */
  public ItemClockinCalendraViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, ImageView ivStatus, HeavyTextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivStatus = ivStatus;
    this.tvItem = tvItem;
  }

  @NonNull
  public static ItemClockinCalendraViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent with attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClockinCalendraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is detached and its XML layout
    // parameters are not resolved against any container.
    return ViewDataBinding.<ItemClockinCalendraViewBinding>inflateInternal(inflater, R.layout.item_clockin_calendra_view, null, false, component);
  }

  @NonNull
  public static ItemClockinCalendraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClockinCalendraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root. The returned binding still wraps the
    // inflated layout's own root view.
    return ViewDataBinding.<ItemClockinCalendraViewBinding>inflateInternal(inflater, R.layout.item_clockin_calendra_view, root, attachToRoot, component);
  }

  public static ItemClockinCalendraViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClockinCalendraViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to expect for this view.
    return (ItemClockinCalendraViewBinding)bind(component, view, R.layout.item_clockin_calendra_view);
  }
}
