/*
 * Declares the binding for ten_item_listen_speak_start: two TextViews for a module name and a
 * question count, and one bindable variable, mModule, of type TenListenSpeakModuleBean. Instances
 * come from inflate or bind, whose short overloads add DataBindingUtil's default component. The
 * subclass implements setModule, which stores the bean and schedules the view update, while
 * getModule only reads the field.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak.TenListenSpeakModuleBean;
import com.syvatro.live.R;

public abstract class TenItemListenSpeakStartBinding extends ViewDataBinding {
  @NonNull
  public final TextView mModuleNameTv;

  @NonNull
  public final TextView mQuestionCountTv;

  /**
   * Holds the current bean and starts null. Assigning this field directly does not mark the
   * binding dirty, so writes should go through setModule for the views to follow.
   */
  @Bindable
  public TenListenSpeakModuleBean mModule;

  /**
   * Only the two TextViews with ids are passed up; the layout's other views stay in the subclass.
   */
  public TenItemListenSpeakStartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mModuleNameTv, TextView mQuestionCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mModuleNameTv = mModuleNameTv;
    this.mQuestionCountTv = mQuestionCountTv;
  }

  public static TenItemListenSpeakStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TenItemListenSpeakStartBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TenItemListenSpeakStartBinding)bind(component, view, R.layout.ten_item_listen_speak_start);
  }

  @NonNull
  public static TenItemListenSpeakStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TenItemListenSpeakStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TenItemListenSpeakStartBinding)inflateInternal(inflater, R.layout.ten_item_listen_speak_start, null, false, component);
  }

  @NonNull
  public static TenItemListenSpeakStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TenItemListenSpeakStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TenItemListenSpeakStartBinding)inflateInternal(inflater, R.layout.ten_item_listen_speak_start, root, attachToRoot, component);
  }

  /**
   * Implementations must store the value and request a rebind; setVariable routes variable id 9
   * here.
   */
  public abstract void setModule(@Nullable TenListenSpeakModuleBean module);

  @Nullable
  public TenListenSpeakModuleBean getModule() {
    return mModule;
  }
}
