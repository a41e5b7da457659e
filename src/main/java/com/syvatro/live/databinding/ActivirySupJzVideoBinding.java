/*
 * Declares the typed handle for the activiry_sup_jz_video layout, exposing six views that include
 * the JzvdStdShowTitleAfterFullscreen player and the tvShuiYin text. Construction is left to a
 * subclass that resolves the views. Callers get instances through the static inflate and bind
 * overloads: each short form supplies DataBindingUtil's default component and delegates to a
 * deprecated form, which passes the layout id and casts the result.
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
import com.syvatro.live.control.curriculum.supinfo.JzvdStdShowTitleAfterFullscreen;

@SuppressWarnings("unused")
public abstract class ActivirySupJzVideoBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView mFileTitle;
    @NonNull
    public final JzvdStdShowTitleAfterFullscreen mJzVideo;
    @NonNull
    public final ConstraintLayout mRootCl;
    @NonNull
    public final LImageRImageTitle mTitleView;
    @NonNull
    public final ConstraintLayout mVideoCl;
    @NonNull
    public final TextView tvShuiYin;

    public ActivirySupJzVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView mFileTitle
        , JzvdStdShowTitleAfterFullscreen mJzVideo
        , ConstraintLayout mRootCl
        , LImageRImageTitle mTitleView
        , ConstraintLayout mVideoCl
        , TextView tvShuiYin
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mFileTitle = mFileTitle;
        this.mJzVideo = mJzVideo;
        this.mRootCl = mRootCl;
        this.mTitleView = mTitleView;
        this.mVideoCl = mVideoCl;
        this.tvShuiYin = tvShuiYin;
    }

    @NonNull
    public static ActivirySupJzVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component; root and attachToRoot are forwarded unchanged.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivirySupJzVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root as well as bound.
        return ((ActivirySupJzVideoBinding)inflateInternal(inflater, com.syvatro.live.R.layout.activiry_sup_jz_video, root, attachToRoot, component));
    }
    @NonNull
    public static ActivirySupJzVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivirySupJzVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the tree is built detached.
        return ((ActivirySupJzVideoBinding)inflateInternal(inflater, com.syvatro.live.R.layout.activiry_sup_jz_video, null, false, component));
    }


    public static ActivirySupJzVideoBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivirySupJzVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from activiry_sup_jz_video.
        return (ActivirySupJzVideoBinding)bind(component, view, com.syvatro.live.R.layout.activiry_sup_jz_video);
    }
}
