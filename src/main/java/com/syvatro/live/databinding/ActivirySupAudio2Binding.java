/*
 * Gives typed access to the ten views of the activiry_sup_audio2 layout: a seek bar, play and
 * pause controls, progress texts and a title bar. Overloads without a component read
 * DataBindingUtil's default component and pass it on to the deprecated overload with matching
 * inputs. That overload inflates or binds the fixed layout through ViewDataBinding and casts the
 * result to this type. The constructor only stores the views it receives, so an implementing
 * subclass has to locate them first.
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

public abstract class ActivirySupAudio2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mAudioCl;

  @NonNull
  public final SeekBar mAudioSb;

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
  public final TextView mTvPlayAdnPause;

  @NonNull
  public final TextView mTvProgress;

  @NonNull
  public final TextView mTvProgressAll;

  /**
   * Stores each view in the field of the same name without checking it. The NonNull marks mean
   * none of them may be absent from the layout.
   */
  public ActivirySupAudio2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mAudioCl, SeekBar mAudioSb, TextView mFileTitle, ImageView mIvPlayAndPause,
      LinearLayout mPlayAndPauseLl, ConstraintLayout mRootCl, LImageRImageTitle mTitleView,
      TextView mTvPlayAdnPause, TextView mTvProgress, TextView mTvProgressAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mAudioCl = mAudioCl;
    this.mAudioSb = mAudioSb;
    this.mFileTitle = mFileTitle;
    this.mIvPlayAndPause = mIvPlayAndPause;
    this.mPlayAndPauseLl = mPlayAndPauseLl;
    this.mRootCl = mRootCl;
    this.mTitleView = mTitleView;
    this.mTvPlayAdnPause = mTvPlayAdnPause;
    this.mTvProgress = mTvProgress;
    this.mTvProgressAll = mTvProgressAll;
  }

  /**
   * Use this for a view already inflated from activiry_sup_audio2; it inflates nothing itself.
   */
  public static ActivirySupAudio2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivirySupAudio2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false leaves the new view detached, and root then only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivirySupAudio2Binding bind(@NonNull View view, @Nullable Object component) {
    // bind and inflateInternal here are the static helpers inherited from ViewDataBinding, called
    // without a class prefix. The component may be null.
    return (ActivirySupAudio2Binding)bind(component, view, R.layout.activiry_sup_audio2);
  }

  @Deprecated
  @NonNull
  public static ActivirySupAudio2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivirySupAudio2Binding)inflateInternal(inflater, R.layout.activiry_sup_audio2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivirySupAudio2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the last overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivirySupAudio2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivirySupAudio2Binding)inflateInternal(inflater, R.layout.activiry_sup_audio2, null, false, component);
  }
}
