/*
 * Gives typed access to the seven id-bearing views of the item_study_material_record layout: three
 * image views, a SuperTextView and three text views. The inflate overloads create that layout
 * through the library, and the bind overloads wrap an existing root. Overloads without a component
 * pass the default one, and those without a parent inflate detached, with null and false. The root
 * view itself is not exposed here. All fields are final and set once by the constructor.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;

public abstract class ItemStudyMaterialRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBookAudioOne;

  @NonNull
  public final ImageView ivBookPdfOne;

  @NonNull
  public final ImageView ivBookVideoOne;

  @NonNull
  public final SuperTextView stvPosterOne;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStudyTime;

  /**
   * Arguments are matched by position to fields in the order audio, pdf, video, poster, count,
   * name, study time. A subclass has to supply them in this order, which differs from the slot
   * numbers in the layout's id table.
   */
  public ItemStudyMaterialRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBookAudioOne, ImageView ivBookPdfOne,
      ImageView ivBookVideoOne, SuperTextView stvPosterOne, TextView tvCount, TextView tvName,
      TextView tvStudyTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBookAudioOne = ivBookAudioOne;
    this.ivBookPdfOne = ivBookPdfOne;
    this.ivBookVideoOne = ivBookVideoOne;
    this.stvPosterOne = stvPosterOne;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvStudyTime = tvStudyTime;
  }

  @NonNull
  public static ItemStudyMaterialRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false lets it supply layout parameters, while the caller
    // adds the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemStudyMaterialRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStudyMaterialRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStudyMaterialRecordBinding>inflateInternal(inflater, R.layout.item_study_material_record, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemStudyMaterialRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStudyMaterialRecordBinding>inflateInternal(inflater, R.layout.item_study_material_record, null, false, component);
  }

  public static ItemStudyMaterialRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStudyMaterialRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library result is cast to this type, so the view must be the root of
    // item_study_material_record.
    return (ItemStudyMaterialRecordBinding)bind(component, view, R.layout.item_study_material_record);
  }
}
