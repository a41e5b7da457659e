/*
 * Gives typed access to the thirteen views of the activiry_sup_audio layout. This is the audio
 * player set of seek bar, play and pause controls and progress texts, together with a divider and
 * a description title and body. The overloads that omit a component read DataBindingUtil's default
 * one and pass it to the deprecated overload taking the same inputs. That overload has
 * ViewDataBinding inflate or bind this fixed layout, and the result is cast to this type. Being
 * abstract, the class depends on a subclass to find the views and pass them to its constructor.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.syvatro.live.R;

public abstract class ActivirySupAudioBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mAudioCl;

  @NonNull
  public final SeekBar mAudioSb;

  @NonNull
  public final TextView mDvider;

  @NonNull
  public final TextView mFileTitle;

  @NonNull
  public final ImageView mIvPlayAndPause;

  @NonNull
  public final LinearLayout mPlayAndPauseLl;

  @NonNull
  public final ConstraintLayout mRootCl;

  @NonNull
  public final LImageRImageTitle mTitleView;

  @NonNull
  public final TextView mTvDescContent;

  @NonNull
  public final TextView mTvDescTitle;

  @NonNull
  public final TextView mTvPlayAdnPause;

  @NonNull
  public final TextView mTvProgress;

  @NonNull
  public final TextView mTvProgressAll;

  /**
   * Arguments follow the field names in alphabetical order. Each is stored as given, and all are
   * NonNull, so every view must exist in the layout.
   */
  public ActivirySupAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mAudioCl, SeekBar mAudioSb, TextView mDvider, TextView mFileTitle,
      ImageView mIvPlayAndPause, LinearLayout mPlayAndPauseLl, ConstraintLayout mRootCl,
      LImageRImageTitle mTitleView, TextView mTvDescContent, TextView mTvDescTitle,
      TextView mTvPlayAdnPause, TextView mTvProgress, TextView mTvProgressAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mAudioCl = mAudioCl;
    this.mAudioSb = mAudioSb;
    this.mDvider = mDvider;
    this.mFileTitle = mFileTitle;
    this.mIvPlayAndPause = mIvPlayAndPause;
    this.mPlayAndPauseLl = mPlayAndPauseLl;
    this.mRootCl = mRootCl;
    this.mTitleView = mTitleView;
    this.mTvDescContent = mTvDescContent;
    this.mTvDescTitle = mTvDescTitle;
    this.mTvPlayAdnPause = mTvPlayAdnPause;
    this.mTvProgress = mTvProgress;
    this.mTvProgressAll = mTvProgressAll;
  }

  /**
   * For a view tree already inflated from activiry_sup_audio; no new views are created.
   */
  public static ActivirySupAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivirySupAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is used only for layout parameters and the new view stays
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivirySupAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // Static bind inherited from ViewDataBinding, given the fixed layout id. The component may be
    // null and is passed on unchanged.
    return (ActivirySupAudioBinding)bind(component, view, R.layout.activiry_sup_audio);
  }

  @Deprecated
  @NonNull
  public static ActivirySupAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivirySupAudioBinding)inflateInternal(inflater, R.layout.activiry_sup_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ActivirySupAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivirySupAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivirySupAudioBinding)inflateInternal(inflater, R.layout.activiry_sup_audio, null, false, component);
  }
}
