/*
 * Provides typed references to the nineteen id-bearing views of the item_study_material_right
 * layout. The layout holds two parallel sets of views, suffixed One and Two. Each set has pdf,
 * audio and video image views, a poster and a number SuperTextView, a book RelativeLayout, and a
 * name RelativeLayout with its BoldTextView. Beside the two sets are a background image and top
 * and bottom LinearLayouts. Static inflate overloads create the layout through the library, and
 * bind overloads attach to a view already inflated from it. Overloads without a component use the
 * library default, and those without a parent inflate unattached, with null and false.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;

public abstract class ItemStudyMaterialRightBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBookAudioOne;

  @NonNull
  public final ImageView ivBookAudioTwo;

  @NonNull
  public final ImageView ivBookPdfOne;

  @NonNull
  public final ImageView ivBookPdfTwo;

  @NonNull
  public final ImageView ivBookVideoOne;

  @NonNull
  public final ImageView ivBookVideoTwo;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout rlBookLayoutOne;

  @NonNull
  public final RelativeLayout rlBookLayoutTwo;

  @NonNull
  public final RelativeLayout rlNameOne;

  @NonNull
  public final RelativeLayout rlNameTwo;

  @NonNull
  public final SuperTextView stvNumOne;

  @NonNull
  public final SuperTextView stvNumTwo;

  @NonNull
  public final SuperTextView stvPosterOne;

  @NonNull
  public final SuperTextView stvPosterTwo;

  @NonNull
  public final BoldTextView tvNameOne;

  @NonNull
  public final BoldTextView tvNameTwo;

  /**
   * The nineteen view arguments are taken by position, in the same order as the field
   * declarations, grouped by type and then by name. A subclass must line each argument up with its
   * field: swapping two arguments of the same type still compiles but binds the wrong views.
   */
  public ItemStudyMaterialRightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBg, ImageView ivBookAudioOne, ImageView ivBookAudioTwo,
      ImageView ivBookPdfOne, ImageView ivBookPdfTwo, ImageView ivBookVideoOne,
      ImageView ivBookVideoTwo, LinearLayout llBottom, LinearLayout llTop,
      RelativeLayout rlBookLayoutOne, RelativeLayout rlBookLayoutTwo, RelativeLayout rlNameOne,
      RelativeLayout rlNameTwo, SuperTextView stvNumOne, SuperTextView stvNumTwo,
      SuperTextView stvPosterOne, SuperTextView stvPosterTwo, BoldTextView tvNameOne,
      BoldTextView tvNameTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivBookAudioOne = ivBookAudioOne;
    this.ivBookAudioTwo = ivBookAudioTwo;
    this.ivBookPdfOne = ivBookPdfOne;
    this.ivBookPdfTwo = ivBookPdfTwo;
    this.ivBookVideoOne = ivBookVideoOne;
    this.ivBookVideoTwo = ivBookVideoTwo;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.rlBookLayoutOne = rlBookLayoutOne;
    this.rlBookLayoutTwo = rlBookLayoutTwo;
    this.rlNameOne = rlNameOne;
    this.rlNameTwo = rlNameTwo;
    this.stvNumOne = stvNumOne;
    this.stvNumTwo = stvNumTwo;
    this.stvPosterOne = stvPosterOne;
    this.stvPosterTwo = stvPosterTwo;
    this.tvNameOne = tvNameOne;
    this.tvNameTwo = tvNameTwo;
  }

  @NonNull
  public static ItemStudyMaterialRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying a parent with attachToRoot false lets its layout parameters apply, while leaving
    // it to the caller to add the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStudyMaterialRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStudyMaterialRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStudyMaterialRightBinding>inflateInternal(inflater, R.layout.item_study_material_right, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemStudyMaterialRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStudyMaterialRightBinding>inflateInternal(inflater, R.layout.item_study_material_right, null, false, component);
  }

  public static ItemStudyMaterialRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStudyMaterialRightBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library result is cast to this type, so the view must be the root of
    // item_study_material_right.
    return (ItemStudyMaterialRightBinding)bind(component, view, R.layout.item_study_material_right);
  }
}
