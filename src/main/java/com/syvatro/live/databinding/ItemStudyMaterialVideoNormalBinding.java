/*
 * Holds typed references to the five views of the study-material video item layout and offers
 * static entry points that create or attach such a binding. The single-view bind and the
 * non-deprecated inflate overloads fill in DataBindingUtil's default component and forward to the
 * component-taking overloads. Those overloads name R.layout.item_study_material_video_normal and
 * call the base class's bind or inflateInternal, then cast the result to this type. The subclass
 * that does the view lookup passes each view to the constructor, so these final fields are set
 * once for the binding's life.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.syvatro.live.R;
import com.syvatro.live.common.widget.RoundImageView;

public abstract class ItemStudyMaterialVideoNormalBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final SuperTextView tvVideoName;

  @NonNull
  public final SuperTextView tvVideoName2;

  @NonNull
  public final RoundImageView videoPoster;

  @NonNull
  public final SuperTextView viewBorder;

  /**
   * Only assigns the views it is given and passes the count and component up to ViewDataBinding,
   * so callers must supply the views in this parameter order or a field will point at the wrong
   * view.
   */
  public ItemStudyMaterialVideoNormalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout llRoot, SuperTextView tvVideoName,
      SuperTextView tvVideoName2, RoundImageView videoPoster, SuperTextView viewBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.tvVideoName = tvVideoName;
    this.tvVideoName2 = tvVideoName2;
    this.videoPoster = videoPoster;
    this.viewBorder = viewBorder;
  }

  /**
   * For a view already inflated from this layout, this wraps it in a binding using the default
   * component instead of inflating a new tree.
   */
  public static ItemStudyMaterialVideoNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, LayoutInflater builds the root without a container, so the root's own layout_*
   * attributes get no params and nothing is attached.
   */
  @NonNull
  public static ItemStudyMaterialVideoNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Giving a parent lets the root's layout params be built for that container; attachToParent true
   * also adds the root to it.
   */
  @NonNull
  public static ItemStudyMaterialVideoNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every bind path ends here, using this layout's id and casting the base result.
   */
  @Deprecated
  public static ItemStudyMaterialVideoNormalBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemStudyMaterialVideoNormalBinding)bind(component, view, R.layout.item_study_material_video_normal);
  }

  /**
   * Every inflate path ends in one of these two overloads, which fix the layout id.
   */
  @Deprecated
  @NonNull
  public static ItemStudyMaterialVideoNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (ItemStudyMaterialVideoNormalBinding)inflateInternal(inflater, R.layout.item_study_material_video_normal, parent, attachToParent, component);
  }

  /**
   * Same as the four-argument overload with no parent and no attach.
   */
  @Deprecated
  @NonNull
  public static ItemStudyMaterialVideoNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemStudyMaterialVideoNormalBinding)inflateInternal(inflater, R.layout.item_study_material_video_normal, null, false, component);
  }
}
