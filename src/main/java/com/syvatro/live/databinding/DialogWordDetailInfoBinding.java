/*
 * Declares typed fields for the dialog_word_detail_info layout: a close image, next and previous
 * images, and a ViewPager2. It also offers static ways to obtain the binding. The constructor
 * stores only the four views handed to it by its subclass. The short bind and inflate overloads
 * add the default component and delegate to deprecated ones, which pass this layout id to the base
 * helpers and cast the result to this class.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.syvatro.live.R;

public abstract class DialogWordDetailInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView mIvNext;

  @NonNull
  public final ImageView mIvPre;

  @NonNull
  public final ViewPager2 mViewPager2;

  public DialogWordDetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView mIvNext, ImageView mIvPre, ViewPager2 mViewPager2) {
    // The base class receives the component, the root view and the number of observed local
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.mIvNext = mIvNext;
    this.mIvPre = mIvPre;
    // mViewPager2 needs an adapter from the caller; this class sets none.
    this.mViewPager2 = mViewPager2;
  }

  public static DialogWordDetailInfoBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWordDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root means nothing is attached and no parent layout params are used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWordDetailInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only because the layout id passed selects this binding type.
    return (DialogWordDetailInfoBinding)bind(component, view, R.layout.dialog_word_detail_info);
  }

  @Deprecated
  @NonNull
  public static DialogWordDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogWordDetailInfoBinding)inflateInternal(inflater, R.layout.dialog_word_detail_info, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWordDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view detached, through the final overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWordDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is not in any view tree until the caller
    // adds it.
    return (DialogWordDetailInfoBinding)inflateInternal(inflater, R.layout.dialog_word_detail_info, null, false, component);
  }
}
