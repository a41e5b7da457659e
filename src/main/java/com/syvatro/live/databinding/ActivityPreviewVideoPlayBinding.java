/*
 * Declares typed references to the six views of the activity_preview_video_play layout, among them
 * a JzvdStdShowTitleAfterFullscreen2 player and an LImageRImageTitle bar. It also offers static
 * factories that inflate or bind that layout. Every inflate and bind overload ends in
 * ViewDataBinding, which builds the concrete subclass and hands each view to the constructor.
 * Overloads without an explicit component pass DataBindingUtil's default component.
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

public abstract class ActivityPreviewVideoPlayBinding extends ViewDataBinding {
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

    public ActivityPreviewVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView mFileTitle, JzvdStdShowTitleAfterFullscreen2 mJzVideo, ConstraintLayout mRootCl,
            LImageRImageTitle mTitleView, ConstraintLayout mVideoCl, TextView tvShuiYin) {
        // The subclass passes the result of view mapping here, so each final field is assigned
        // exactly once, and the NonNull annotations declare that every value is present.
        super(_bindingComponent, _root, _localFieldCount);
        this.mFileTitle = mFileTitle;
        this.mJzVideo = mJzVideo;
        this.mRootCl = mRootCl;
        this.mTitleView = mTitleView;
        this.mVideoCl = mVideoCl;
        this.tvShuiYin = tvShuiYin;
    }

    @NonNull
    public static ActivityPreviewVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Follows LayoutInflater semantics: with attachToRoot true the inflated tree is added to
        // root, otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPreviewVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPreviewVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityPreviewVideoPlayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_preview_video_play, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityPreviewVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with no parent and no attachment, so the caller must add
        // getRoot() to a hierarchy itself.
        return (ActivityPreviewVideoPlayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_preview_video_play, null, false, component);
    }

    public static ActivityPreviewVideoPlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPreviewVideoPlayBinding bind(@NonNull View view, @Nullable Object component)
    {
        // The view must be the root of an inflated activity_preview_video_play layout; the cast
        // holds because the layout id selects this binding's concrete subclass.
        return (ActivityPreviewVideoPlayBinding)bind(component, view, R.layout.activity_preview_video_play);
    }
}
