/*
 * Gives typed access to the views of the activity_free_read layout, so callers use fields instead
 * of looking views up by id. The static bind and inflate methods build a binding either from a
 * view that already exists or by inflating the layout. The overloads without a component argument
 * pass DataBindingUtil's default component on to the overloads that take one. The constructor only
 * stores the views it is handed, and a concrete subclass decides which view goes to which
 * parameter.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;

public abstract class ActivityFreeReadBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationViewActive;

  @NonNull
  public final LottieAnimationView animationViewDefault;

  @NonNull
  public final LottieAnimationView animationViewYinfu;

  @NonNull
  public final ConstraintLayout clAnima;

  @NonNull
  public final ConstraintLayout clPlayRecord;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlayRecordActive;

  @NonNull
  public final ImageView ivPlayRecordActiveBg;

  @NonNull
  public final ImageView ivPlayRecordDefault;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRecordBg;

  @NonNull
  public final RelativeLayout mRecordBtnContainer;

  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final BoldTextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order is the only thing tying each view to its field. Several parameters share a
   * type, such as three LottieAnimationView and six ImageView, so if a subclass swaps two of them
   * the code still compiles but the fields point at the wrong views.
   */
  public ActivityFreeReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationViewActive, LottieAnimationView animationViewDefault,
      LottieAnimationView animationViewYinfu, ConstraintLayout clAnima,
      ConstraintLayout clPlayRecord, ImageView ivBack, ImageView ivPlayRecordActive,
      ImageView ivPlayRecordActiveBg, ImageView ivPlayRecordDefault, ImageView ivRecord,
      ImageView ivRecordBg, RelativeLayout mRecordBtnContainer, View mStatusBarView,
      BoldTextView tvDuration, TextView tvTitle) {
    // ViewDataBinding must record the component, the root view and the number of observed local
    // fields before any field is assigned, because Java requires the super call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.animationViewActive = animationViewActive;
    this.animationViewDefault = animationViewDefault;
    this.animationViewYinfu = animationViewYinfu;
    this.clAnima = clAnima;
    this.clPlayRecord = clPlayRecord;
    this.ivBack = ivBack;
    this.ivPlayRecordActive = ivPlayRecordActive;
    this.ivPlayRecordActiveBg = ivPlayRecordActiveBg;
    this.ivPlayRecordDefault = ivPlayRecordDefault;
    this.ivRecord = ivRecord;
    this.ivRecordBg = ivRecordBg;
    this.mRecordBtnContainer = mRecordBtnContainer;
    this.mStatusBarView = mStatusBarView;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  /**
   * Use this for a view that was already inflated from activity_free_read, for example one set as
   * content elsewhere; it binds that view with the default component.
   */
  public static ActivityFreeReadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFreeReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFreeReadBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up or creates the binding for this layout id on the given view. The cast
    // assumes the result belongs to activity_free_read; any other binding type fails here with a
    // ClassCastException.
    return (ActivityFreeReadBinding)bind(component, view, R.layout.activity_free_read);
  }

  @Deprecated
  @NonNull
  public static ActivityFreeReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_free_read and attaches it to root only when attachToRoot
    // is true. root may be null, and then nothing is attached.
    return (ActivityFreeReadBinding)inflateInternal(inflater, R.layout.activity_free_read, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFreeReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFreeReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the returned root view has no parent
    // yet and the caller must add it, for example through setContentView.
    return (ActivityFreeReadBinding)inflateInternal(inflater, R.layout.activity_free_read, null, false, component);
  }
}
