/*
 * Declares the abstract view holder for the audio player layout. Its public final fields give
 * typed access to the layout's views: a player view, image buttons, a seek bar, SVGA animation
 * views and text labels. A subclass finds those views in the inflated tree and passes them to the
 * protected constructor, which only stores them. The static inflate overloads build a new tree
 * from R.layout.activity_audio_player, while bind wraps a tree that already exists. Each shorter
 * overload fills in the default binding component and forwards to a longer one.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.syvatro.live.R;
import com.syvatro.live.hq.control.tab.learn.wordexercise.widget.AudioAliPlayerView;

public abstract class ActivityAudioPlayerBinding extends ViewDataBinding {
  /**
   * Every field is final, so the constructor sets it once and the binding keeps pointing at the
   * same view object for its whole life.
   */
  @NonNull
  public final AudioAliPlayerView audioAliPlayerView;

  @NonNull
  public final ImageView ivAudioBottom;

  @NonNull
  public final ImageView ivAudioIp;

  @NonNull
  public final View ivAudioIpLine;

  @NonNull
  public final ImageView ivAudioJumping;

  @NonNull
  public final TextView ivAudioName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivModeList;

  @NonNull
  public final ImageView ivModeLoop;

  @NonNull
  public final ImageView ivMusicBox;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final ImageView ivRote;

  @NonNull
  public final ImageView ivStartAndPause;

  @NonNull
  public final SeekBar mAudioSb;

  @NonNull
  public final SVGAImageView svgaAudioBubble;

  @NonNull
  public final SVGAImageView svgaAudioPointerPause;

  @NonNull
  public final SVGAImageView svgaDotsNeedControl;

  @NonNull
  public final SVGAImageView svgaGreenBubble;

  @NonNull
  public final TextView tvCurrentDuration;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Callers must pass arguments in this exact parameter order. Several neighbours share a type,
   * such as ivNext and ivPrev, so swapping them compiles but wires the wrong widget.
   */
  protected ActivityAudioPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioAliPlayerView audioAliPlayerView, ImageView ivAudioBottom, ImageView ivAudioIp,
      View ivAudioIpLine, ImageView ivAudioJumping, TextView ivAudioName, ImageView ivBack,
      ImageView ivLine, ImageView ivModeList, ImageView ivModeLoop, ImageView ivMusicBox,
      ImageView ivNext, ImageView ivPrev, ImageView ivRote, ImageView ivStartAndPause,
      SeekBar mAudioSb, SVGAImageView svgaAudioBubble, SVGAImageView svgaAudioPointerPause,
      SVGAImageView svgaDotsNeedControl, SVGAImageView svgaGreenBubble, TextView tvCurrentDuration,
      TextView tvDuration, TextView tvSpeed) {
    // The base class takes the root view and the count of observable local fields before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioAliPlayerView = audioAliPlayerView;
    this.ivAudioBottom = ivAudioBottom;
    this.ivAudioIp = ivAudioIp;
    this.ivAudioIpLine = ivAudioIpLine;
    this.ivAudioJumping = ivAudioJumping;
    this.ivAudioName = ivAudioName;
    this.ivBack = ivBack;
    this.ivLine = ivLine;
    this.ivModeList = ivModeList;
    this.ivModeLoop = ivModeLoop;
    this.ivMusicBox = ivMusicBox;
    this.ivNext = ivNext;
    this.ivPrev = ivPrev;
    this.ivRote = ivRote;
    this.ivStartAndPause = ivStartAndPause;
    this.mAudioSb = mAudioSb;
    this.svgaAudioBubble = svgaAudioBubble;
    this.svgaAudioPointerPause = svgaAudioPointerPause;
    this.svgaDotsNeedControl = svgaDotsNeedControl;
    this.svgaGreenBubble = svgaGreenBubble;
    this.tvCurrentDuration = tvCurrentDuration;
    this.tvDuration = tvDuration;
    this.tvSpeed = tvSpeed;
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and without attaching, through the two-argument overload, using the
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, a non-null root with attachToRoot false only supplies layout
    // parameters. With true, the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. The layout id fixes which XML is inflated, and inflateInternal
    // returns a binding of this type for it.
    return ViewDataBinding.<ActivityAudioPlayerBinding>inflateInternal(inflater, R.layout.activity_audio_player, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityAudioPlayerBinding>inflateInternal(inflater, R.layout.activity_audio_player, null, false, component);
  }

  public static ActivityAudioPlayerBinding bind(@NonNull View view) {
    // Wraps views that are already inflated instead of creating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding registered for this layout id.
    return (ActivityAudioPlayerBinding)bind(component, view, R.layout.activity_audio_player);
  }
}
