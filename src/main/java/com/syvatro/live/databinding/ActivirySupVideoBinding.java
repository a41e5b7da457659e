/*
 * Declares the typed handle for the activiry_sup_video layout, whose ten views include a
 * FrameLayout container, a SeekBar and a plain View named mSeekTop alongside the title and
 * description texts. A subclass resolves the views and passes them to the constructor, which
 * stores them in final fields. The static inflate overloads go through inflateInternal with the
 * layout id, and the bind overloads wrap a view that is already inflated; each short form fills in
 * DataBindingUtil's default component.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.synolor.common.widget.titlebar.LImageRImageTitle;

@SuppressWarnings("unused")
public abstract class ActivirySupVideoBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView mDvider;
    @NonNull
    public final TextView mFileTitle;
    @NonNull
    public final ConstraintLayout mRootCl;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View mSeekTop;
    @NonNull
    public final LImageRImageTitle mTitleView;
    @NonNull
    public final TextView mTvDescContent;
    @NonNull
    public final TextView mTvDescTitle;
    @NonNull
    public final ConstraintLayout mVideoCl;
    @NonNull
    public final SeekBar mVideoSb;
    @NonNull
    public final FrameLayout mVideoViewContainer;

    /**
     * Parameter order is alphabetical by field name, not the slot order of the layout, so a
     * subclass must match each argument to its field by position.
     */
    public ActivirySupVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView mDvider
        , TextView mFileTitle
        , ConstraintLayout mRootCl
        , View mSeekTop
        , LImageRImageTitle mTitleView
        , TextView mTvDescContent
        , TextView mTvDescTitle
        , ConstraintLayout mVideoCl
        , SeekBar mVideoSb
        , FrameLayout mVideoViewContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mDvider = mDvider;
        this.mFileTitle = mFileTitle;
        this.mRootCl = mRootCl;
        this.mSeekTop = mSeekTop;
        this.mTitleView = mTitleView;
        this.mTvDescContent = mTvDescContent;
        this.mTvDescTitle = mTvDescTitle;
        this.mVideoCl = mVideoCl;
        this.mVideoSb = mVideoSb;
        this.mVideoViewContainer = mVideoViewContainer;
    }

    @NonNull
    public static ActivirySupVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivirySupVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the tree is also added to root; root may be null.
        return ((ActivirySupVideoBinding)inflateInternal(inflater, com.syvatro.live.R.layout.activiry_sup_video, root, attachToRoot, component));
    }
    @NonNull
    public static ActivirySupVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivirySupVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Builds the tree with no parent and without attaching it.
        return ((ActivirySupVideoBinding)inflateInternal(inflater, com.syvatro.live.R.layout.activiry_sup_video, null, false, component));
    }


    public static ActivirySupVideoBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivirySupVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an activiry_sup_video layout.
        return (ActivirySupVideoBinding)bind(component, view, com.syvatro.live.R.layout.activiry_sup_video);
    }
}
