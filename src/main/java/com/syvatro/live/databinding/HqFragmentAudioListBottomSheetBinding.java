/*
 * Gives typed, non-null access to the three id-bearing views of the
 * hq_fragment_audio_list_bottom_sheet layout. The static inflate and bind overloads create the
 * binding; each one without a component delegates with DataBindingUtil.getDefaultComponent(). The
 * deprecated overloads do the work through ViewDataBinding.inflateInternal or bind, keyed by the
 * layout id. The generated subclass finds the views and passes them to the constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.RoundImageView;

public abstract class HqFragmentAudioListBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView ivAudioBottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes the views in this exact order, and the fields are final, so they cannot be
   * replaced after construction.
   */
  protected HqFragmentAudioListBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundImageView ivAudioBottom, ImageView ivClose,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAudioBottom = ivAudioBottom;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static HqFragmentAudioListBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HqFragmentAudioListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HqFragmentAudioListBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding chosen for this layout id being this class.
    return (HqFragmentAudioListBottomSheetBinding)bind(component, view, R.layout.hq_fragment_audio_list_bottom_sheet);
  }

  @Deprecated
  @NonNull
  public static HqFragmentAudioListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HqFragmentAudioListBottomSheetBinding>inflateInternal(inflater, com.syvatro.live.R.layout.hq_fragment_audio_list_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static HqFragmentAudioListBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HqFragmentAudioListBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching. The caller must place the returned root in a
    // container.
    return ViewDataBinding.<HqFragmentAudioListBottomSheetBinding>inflateInternal(inflater, R.layout.hq_fragment_audio_list_bottom_sheet, null, false, component);
  }
}
