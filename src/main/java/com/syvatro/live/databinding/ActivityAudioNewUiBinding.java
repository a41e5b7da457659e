/*
 * Declares the typed view fields of the audio player layout and the static factories that produce
 * them. It holds back and title controls, play, previous, next, rotation and mode buttons, a
 * SeekBar with current and total duration labels, and a RecyclerView. A subclass constructor
 * assigns all fourteen fields once. bind wraps an existing root of R.layout.activity_audio_new_ui,
 * and inflate creates one. The overloads without a component fall back to DataBindingUtil's
 * default.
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
import androidx.recyclerview.widget.RecyclerView;

import com.syvatro.live.R;
import com.syvatro.live.common.widget.BoldTextView;

public abstract class ActivityAudioNewUiBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivLine;

    @NonNull
    public final ImageView ivModeList;

    @NonNull
    public final ImageView ivModeLoop;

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
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvClassName;

    @NonNull
    public final TextView tvCurrentDuration;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final BoldTextView tvTitle;

    /**
     * Parameters come in alphabetical field order, not in the layout's view order, so callers must
     * match this order exactly.
     */
    public ActivityAudioNewUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBack, ImageView ivLine, ImageView ivModeList, ImageView ivModeLoop,
        ImageView ivNext, ImageView ivPrev, ImageView ivRote, ImageView ivStartAndPause,
        SeekBar mAudioSb, RecyclerView recyclerView, TextView tvClassName,
        TextView tvCurrentDuration, TextView tvDuration, BoldTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivLine = ivLine;
        this.ivModeList = ivModeList;
        this.ivModeLoop = ivModeLoop;
        this.ivNext = ivNext;
        this.ivPrev = ivPrev;
        this.ivRote = ivRote;
        this.ivStartAndPause = ivStartAndPause;
        this.mAudioSb = mAudioSb;
        this.recyclerView = recyclerView;
        this.tvClassName = tvClassName;
        this.tvCurrentDuration = tvCurrentDuration;
        this.tvDuration = tvDuration;
        this.tvTitle = tvTitle;
    }

    /**
     * The component is whatever DataBindingUtil.getDefaultComponent returns, which may be null.
     */
    public static ActivityAudioNewUiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAudioNewUiBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view being the root of activity_audio_new_ui, so the library
        // resolves it to this binding type.
        return (ActivityAudioNewUiBinding) bind(component, view, R.layout.activity_audio_new_ui);
    }

    @NonNull
    public static ActivityAudioNewUiBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's root and attachToRoot and only adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAudioNewUiBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls through to the overload that inflates with a null parent, so the view comes back
        // detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAudioNewUiBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent, the root's layout params are not taken from any ViewGroup.
        return (ActivityAudioNewUiBinding) inflateInternal(inflater, R.layout.activity_audio_new_ui, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityAudioNewUiBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends up here or at the null-parent variant above, so
        // inflateInternal with this layout id is the single creation path.
        return (ActivityAudioNewUiBinding) inflateInternal(inflater, R.layout.activity_audio_new_ui, root, attachToRoot, component);
    }
}
