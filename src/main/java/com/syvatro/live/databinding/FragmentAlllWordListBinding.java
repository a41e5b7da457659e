/*
 * Gives typed access to the fragment_alll_word_list layout, which exposes one RecyclerView named
 * rcycclerView. The inflate overloads call inflateInternal with that layout id, and the bind
 * overloads call the library's bind with the same id. Forms without a component argument use
 * DataBindingUtil's default component.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvatro.live.R;

public abstract class FragmentAlllWordListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcycclerView;

  public FragmentAlllWordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcycclerView) {
    // The view reference is set once here and never changes afterward.
    super(_bindingComponent, _root, _localFieldCount);
    this.rcycclerView = rcycclerView;
  }

  @NonNull
  public static FragmentAlllWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlllWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both shorter overloads with a parent come here, so all inflation with a parent ends in
    // inflateInternal with R.layout.fragment_alll_word_list.
    return ViewDataBinding.<FragmentAlllWordListBinding>inflateInternal(inflater, R.layout.fragment_alll_word_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlllWordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlllWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent and not attached, so the caller must place it in a
    // container.
    return ViewDataBinding.<FragmentAlllWordListBinding>inflateInternal(inflater, R.layout.fragment_alll_word_list, null, false, component);
  }

  public static FragmentAlllWordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlllWordListBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the library's bind is cast to this type, and the cast assumes the view came
    // from this layout.
    return (FragmentAlllWordListBinding)bind(component, view, R.layout.fragment_alll_word_list);
  }
}
