/*
 * Holds typed references to each view with an id in the activity_common_pdf_preview layout, so
 * callers reach them without looking views up by id. The views include title bar controls, a PDF
 * viewer with a page counter, a failure panel and a loading panel with a progress bar and text.
 * The static inflate overloads hand off to ViewDataBinding.inflateInternal with that layout
 * resource, using DataBindingUtil's default component when the caller gives none. The bind
 * overloads wrap a view that is already inflated from the same layout. The constructor is
 * protected, so instances come from these factories, which return a concrete subclass.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.syvatro.live.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class ActivityCommonPdfPreviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView loadingDocumentName;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView loadingProgressText;

  @NonNull
  public final ConstraintLayout mClTitleBar;

  @NonNull
  public final ImageView mIvBack;

  @NonNull
  public final ImageView mIvChangeScreenOrientation;

  @NonNull
  public final ImageView mIvNoPlay;

  /**
   * Animated image from the GIF library, unlike the plain ImageView siblings around it.
   */
  @NonNull
  public final GifImageView mIvPlaying;

  @NonNull
  public final LinearLayout mLlChangeScreenOrientation;

  @NonNull
  public final LinearLayout mLlNoPlay;

  @NonNull
  public final LinearLayout mLlPlaying;

  @NonNull
  public final TextView mTvTitle;

  @NonNull
  public final LinearLayout openFailedLayout;

  @NonNull
  public final TextView pageCurrentNumTextview;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final View statusBar;

  /**
   * Arguments must arrive in exactly this order, because a subclass passes views by position and a
   * swap would assign a view to the wrong field. _localFieldCount is the number of observable
   * fields the base class tracks for this binding.
   */
  protected ActivityCommonPdfPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout contentLayout, View dividerView,
      TextView loadingDocumentName, LinearLayout loadingLayout, ProgressBar loadingProgressBar,
      TextView loadingProgressText, ConstraintLayout mClTitleBar, ImageView mIvBack,
      ImageView mIvChangeScreenOrientation, ImageView mIvNoPlay, GifImageView mIvPlaying,
      LinearLayout mLlChangeScreenOrientation, LinearLayout mLlNoPlay, LinearLayout mLlPlaying,
      TextView mTvTitle, LinearLayout openFailedLayout, TextView pageCurrentNumTextview,
      PDFView pdfView, View statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.loadingDocumentName = loadingDocumentName;
    this.loadingLayout = loadingLayout;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingProgressText = loadingProgressText;
    this.mClTitleBar = mClTitleBar;
    this.mIvBack = mIvBack;
    this.mIvChangeScreenOrientation = mIvChangeScreenOrientation;
    this.mIvNoPlay = mIvNoPlay;
    this.mIvPlaying = mIvPlaying;
    this.mLlChangeScreenOrientation = mLlChangeScreenOrientation;
    this.mLlNoPlay = mLlNoPlay;
    this.mLlPlaying = mLlPlaying;
    this.mTvTitle = mTvTitle;
    this.openFailedLayout = openFailedLayout;
    this.pageCurrentNumTextview = pageCurrentNumTextview;
    this.pdfView = pdfView;
    this.statusBar = statusBar;
  }

  @NonNull
  public static ActivityCommonPdfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest form, which fills in the process-wide default binding component and then uses the
    // three-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommonPdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view to a parent itself. With true, the inflated view is added to root at
    // once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonPdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below, so the layout resource id is fixed in
    // one place.
    return ViewDataBinding.<ActivityCommonPdfPreviewBinding>inflateInternal(inflater, R.layout.activity_common_pdf_preview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCommonPdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container until the
    // caller adds it to one.
    return ViewDataBinding.<ActivityCommonPdfPreviewBinding>inflateInternal(inflater, R.layout.activity_common_pdf_preview, null, false, component);
  }

  /**
   * Binds an existing view tree, such as one inflated by an activity's setContentView, using the
   * default component.
   */
  public static ActivityCommonPdfPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonPdfPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this view and layout id through the base class and casts it to this
    // type. The view must come from activity_common_pdf_preview for the cast to hold.
    return (ActivityCommonPdfPreviewBinding)bind(component, view, R.layout.activity_common_pdf_preview);
  }
}
