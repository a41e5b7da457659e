/*
 * Abstract binding for R.layout.dailog_ai_get_report_loading that holds four views as final fields
 * set once by the constructor: a ConstraintLayout, an animated GifImageView, an ImageView and a
 * TextView. The static inflate overloads build the tree from that layout, either under a parent or
 * detached, and bind wraps a view that is already inflated. Overloads without a component use
 * DataBindingUtil's default.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class DailogAiGetReportLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mClBuild;

  @NonNull
  public final GifImageView mIvBuild;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final TextView mTvBuild;

  /**
   * The views arrive in the order mClBuild, mIvBuild, mIvClose, mTvBuild, and a subclass must
   * supply them in that order.
   */
  public DailogAiGetReportLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout mClBuild, GifImageView mIvBuild, ImageView mIvClose,
      TextView mTvBuild) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mClBuild = mClBuild;
    this.mIvBuild = mIvBuild;
    this.mIvClose = mIvClose;
    this.mTvBuild = mTvBuild;
  }

  @NonNull
  public static DailogAiGetReportLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailogAiGetReportLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DailogAiGetReportLoadingBinding>inflateInternal(inflater, R.layout.dailog_ai_get_report_loading, root, attachToRoot, component);
  }

  @NonNull
  public static DailogAiGetReportLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailogAiGetReportLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is returned unattached and its layout_ attributes are
    // not turned into LayoutParams.
    return ViewDataBinding.<DailogAiGetReportLoadingBinding>inflateInternal(inflater, R.layout.dailog_ai_get_report_loading, null, false, component);
  }

  public static DailogAiGetReportLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DailogAiGetReportLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view comes from this layout, since the layout id resolves which
    // binding class is built.
    return (DailogAiGetReportLoadingBinding)bind(component, view, R.layout.dailog_ai_get_report_loading);
  }
}
