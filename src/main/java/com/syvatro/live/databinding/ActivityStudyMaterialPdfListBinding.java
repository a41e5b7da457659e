/*
 * Abstract holder for the activity_study_material_pdf_list layout that exposes twelve views as
 * final fields, including five ImageViews, two RelativeLayouts, a LinearLayout, a RecyclerView, a
 * SuperTextView and two TextViews. The constructor receives these views from a concrete subclass
 * and stores them. The static bind and inflate methods pass this layout's id to ViewDataBinding's
 * bind or inflateInternal and cast the result. The short overloads fill in DataBindingUtil's
 * default component, and the longer ones accept an explicit component.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

public abstract class ActivityStudyMaterialPdfListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBookAudioOne;

  @NonNull
  public final ImageView ivBookPdfOne;

  @NonNull
  public final ImageView ivBookVideoOne;

  @NonNull
  public final ImageView ivMb;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBook;

  @NonNull
  public final RelativeLayout rlTopContent;

  @NonNull
  public final SuperTextView stvPosterOne;

  @NonNull
  public final TextView tvNumCount;

  @NonNull
  public final TextView tvNumName;

  /**
   * Parameters come in alphabetical field order, ivBack through tvNumName; a subclass must pass
   * its mapped views in exactly this order, because several share a type and a swap would still
   * compile.
   */
  public ActivityStudyMaterialPdfListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivBookAudioOne, ImageView ivBookPdfOne,
      ImageView ivBookVideoOne, ImageView ivMb, LinearLayout llContent, RecyclerView recyclerView,
      RelativeLayout rlBook, RelativeLayout rlTopContent, SuperTextView stvPosterOne,
      TextView tvNumCount, TextView tvNumName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivBookAudioOne = ivBookAudioOne;
    this.ivBookPdfOne = ivBookPdfOne;
    this.ivBookVideoOne = ivBookVideoOne;
    this.ivMb = ivMb;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.rlBook = rlBook;
    this.rlTopContent = rlTopContent;
    this.stvPosterOne = stvPosterOne;
    this.tvNumCount = tvNumCount;
    this.tvNumName = tvNumName;
  }

  /**
   * Binds an already inflated view of this layout using the default component.
   */
  public static ActivityStudyMaterialPdfListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStudyMaterialPdfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component-taking overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyMaterialPdfListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the view against activity_study_material_pdf_list; the cast fails if the binding
    // found for that id is not this type.
    return (ActivityStudyMaterialPdfListBinding)bind(component, view, R.layout.activity_study_material_pdf_list);
  }

  @Deprecated
  @NonNull
  public static ActivityStudyMaterialPdfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only if attachToRoot is true, and returns the binding created
    // for this layout id.
    return (ActivityStudyMaterialPdfListBinding)inflateInternal(inflater, R.layout.activity_study_material_pdf_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyMaterialPdfListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyMaterialPdfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the inflated root is returned detached and
    // without parent-derived layout params.
    return (ActivityStudyMaterialPdfListBinding)inflateInternal(inflater, R.layout.activity_study_material_pdf_list, null, false, component);
  }
}
