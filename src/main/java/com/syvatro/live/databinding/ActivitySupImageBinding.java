/*
 * Exposes the four views of the image screen layout and builds the binding either by inflating
 * activity_sup_image or by wrapping an existing tree. The inflate and bind overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated forms, which call the
 * runtime. That runtime constructs the subclass, which finds each view and passes it to the
 * constructor.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bm.library.PhotoView;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.syvatro.live.R;

public abstract class ActivitySupImageBinding extends ViewDataBinding {
  /**
   * mRootCl is filled from the layout root, while the other three fields come from views with ids.
   */
  @NonNull
  public final TextView mFileTitle;

  @NonNull
  public final PhotoView mImageView;

  @NonNull
  public final LinearLayout mRootCl;

  @NonNull
  public final LImageRImageTitle mTitleView;

  /**
   * Only stores the references, which the subclass casts and passes in this parameter order.
   */
  public ActivitySupImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mFileTitle, PhotoView mImageView, LinearLayout mRootCl,
      LImageRImageTitle mTitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mFileTitle = mFileTitle;
    this.mImageView = mImageView;
    this.mRootCl = mRootCl;
    this.mTitleView = mTitleView;
  }

  @NonNull
  public static ActivitySupImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySupImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_sup_image under root, attaching the tree only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivitySupImageBinding>inflateInternal(inflater, R.layout.activity_sup_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySupImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySupImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the tree with no parent, so it gets no parent layout parameters until the caller adds
    // getRoot() somewhere.
    return ViewDataBinding.<ActivitySupImageBinding>inflateInternal(inflater, R.layout.activity_sup_image, null, false, component);
  }

  public static ActivitySupImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySupImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_sup_image for this cast to hold.
    return (ActivitySupImageBinding)bind(component, view, R.layout.activity_sup_image);
  }
}
