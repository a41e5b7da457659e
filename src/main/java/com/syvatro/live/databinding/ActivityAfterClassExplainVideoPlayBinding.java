/*
 * Holds typed references to six views of the layout activity_after_class_explain_video_play and
 * offers static ways to get them. You can bind a view tree that is already inflated, or inflate
 * the layout anew. Each entry point that takes no component fetches the default one from
 * DataBindingUtil and hands it to a deprecated overload, which names the layout resource and casts
 * the library's result to this type. The constructor only stores the views it receives; the
 * concrete subclass decides which view lands in which field.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.supinfo.JzvdStdShowTitleAfterFullscreen2;

public abstract class ActivityAfterClassExplainVideoPlayBinding extends ViewDataBinding {
  @NonNull
  public final TextView mFileTitle;

  @NonNull
  public final JzvdStdShowTitleAfterFullscreen2 mJzVideo;

  @NonNull
  public final ConstraintLayout mRootCl;

  @NonNull
  public final LImageRImageTitle mTitleView;

  @NonNull
  public final ConstraintLayout mVideoCl;

  @NonNull
  public final TextView tvShuiYin;

  public ActivityAfterClassExplainVideoPlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mFileTitle, JzvdStdShowTitleAfterFullscreen2 mJzVideo,
      ConstraintLayout mRootCl, LImageRImageTitle mTitleView, ConstraintLayout mVideoCl,
      TextView tvShuiYin) {
    // The local field count goes to the base class, which sizes its table of observable-field
    // listeners from it; the subclass passes 0 because no observable data feeds this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.mFileTitle = mFileTitle;
    this.mJzVideo = mJzVideo;
    this.mRootCl = mRootCl;
    this.mTitleView = mTitleView;
    this.mVideoCl = mVideoCl;
    this.tvShuiYin = tvShuiYin;
  }

  /**
   * Binds to an existing tree without inflating anything, so the view should be the root of this
   * layout. A tree from another layout makes the library call or the cast below fail instead of
   * yielding this type.
   */
  public static ActivityAfterClassExplainVideoPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAfterClassExplainVideoPlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAfterClassExplainVideoPlayBinding)bind(component, view, R.layout.activity_after_class_explain_video_play);
  }

  @NonNull
  public static ActivityAfterClassExplainVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated tree comes back detached, and the root's XML layout parameters
    // are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAfterClassExplainVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the tree is added to root as well. With root null the flag has no
    // effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAfterClassExplainVideoPlayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // All inflation paths end here, so the layout resource named in this line decides which XML
    // every inflate overload produces.
    return (ActivityAfterClassExplainVideoPlayBinding)inflateInternal(inflater, R.layout.activity_after_class_explain_video_play, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAfterClassExplainVideoPlayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityAfterClassExplainVideoPlayBinding)inflateInternal(inflater, R.layout.activity_after_class_explain_video_play, null, false, component);
  }
}
