/*
 * Gives typed access to the example-sentence list layout, whose only named view is a RecyclerView.
 * Each inflate overload ends in inflateInternal with R.layout.example_sentence_view. Each bind
 * overload ends in the library's bind with the same layout id. The forms without a component use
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

public abstract class ExampleSentenceViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public ExampleSentenceViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ExampleSentenceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent and attachToRoot are passed through unchanged, so when attachToRoot is true the
    // root is added to the parent during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExampleSentenceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExampleSentenceViewBinding>inflateInternal(inflater, R.layout.example_sentence_view, root, attachToRoot, component);
  }

  @NonNull
  public static ExampleSentenceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExampleSentenceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the view detached, and the layout params in the
    // XML are not applied.
    return ViewDataBinding.<ExampleSentenceViewBinding>inflateInternal(inflater, R.layout.example_sentence_view, null, false, component);
  }

  public static ExampleSentenceViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExampleSentenceViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view's layout to be example_sentence_view.
    return (ExampleSentenceViewBinding)bind(component, view, R.layout.example_sentence_view);
  }
}
