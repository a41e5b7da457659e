/*
 * Exposes the views of the tab_item_custom_error_word_bank layout as public final fields, so
 * callers reach them without lookups. Callers get an instance from inflate, which builds the
 * layout, or from bind, which wraps a view already built from it. Each short overload fills in
 * DataBindingUtil's default component and delegates to a longer one. The subclass that calls this
 * constructor does the work of locating the views and filling the fields.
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

/**
 * Every field is final and set once by the constructor, so the references stay fixed for the life
 * of the binding; they are marked non-null because the layout is expected to contain each view.
 */
public abstract class TabItemCustomErrorWordBankBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mClNormalView;

  @NonNull
  public final ConstraintLayout mClRoot;

  @NonNull
  public final ConstraintLayout mClSelectedParentView;

  @NonNull
  public final ConstraintLayout mClSelectedView;

  @NonNull
  public final ImageView mIvNormal;

  @NonNull
  public final ImageView mIvSelected;

  @NonNull
  public final HeavyTextView mTvNormal;

  @NonNull
  public final HeavyTextView mTvSelected;

  @NonNull
  public final View mViewSpace;

  /**
   * The view arguments are positional and filled by the subclass from its slot array. Four of them
   * are ConstraintLayouts, so a swapped pair would still compile but point fields at the wrong
   * containers. _localFieldCount sizes the base class's table of observed fields.
   */
  public TabItemCustomErrorWordBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mClNormalView, ConstraintLayout mClRoot, ConstraintLayout mClSelectedParentView,
      ConstraintLayout mClSelectedView, ImageView mIvNormal, ImageView mIvSelected,
      HeavyTextView mTvNormal, HeavyTextView mTvSelected, View mViewSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mClNormalView = mClNormalView;
    this.mClRoot = mClRoot;
    this.mClSelectedParentView = mClSelectedParentView;
    this.mClSelectedView = mClSelectedView;
    this.mIvNormal = mIvNormal;
    this.mIvSelected = mIvSelected;
    this.mTvNormal = mTvNormal;
    this.mTvSelected = mTvSelected;
    this.mViewSpace = mViewSpace;
  }

  /**
   * Wraps an already inflated view of this layout, using the application-wide component from
   * DataBindingUtil.getDefaultComponent().
   */
  public static TabItemCustomErrorWordBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabItemCustomErrorWordBankBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding the base class builds for
    // R.layout.tab_item_custom_error_word_bank extends this class, which the Impl subclass does.
    return (TabItemCustomErrorWordBankBinding)bind(component, view, R.layout.tab_item_custom_error_word_bank);
  }

  @NonNull
  public static TabItemCustomErrorWordBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabItemCustomErrorWordBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the new view tree comes back detached and
    // the caller must add it to a container.
    return (TabItemCustomErrorWordBankBinding)inflateInternal(inflater, R.layout.tab_item_custom_error_word_bank, null, false, component);
  }

  @NonNull
  public static TabItemCustomErrorWordBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this form when the parent is known: LayoutInflater then applies the parent's layout
    // parameters, and attachToRoot decides whether the view is added at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabItemCustomErrorWordBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TabItemCustomErrorWordBankBinding)inflateInternal(inflater, R.layout.tab_item_custom_error_word_bank, root, attachToRoot, component);
  }
}
