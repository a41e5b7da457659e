/*
 * Declares typed references to the nine views of the activity_replays layout, among them a
 * JzvdStdShowTitleAfterFullscreen player and an LImageRImageTitle bar. It also offers static
 * factories that inflate or bind that layout. Every factory defers to ViewDataBinding, which
 * creates the concrete subclass and supplies each view through the constructor. Overloads lacking
 * a component use DataBindingUtil's default one.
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
import com.syvatro.live.control.curriculum.supinfo.JzvdStdShowTitleAfterFullscreen;

public abstract class ActivityReplaysBinding extends ViewDataBinding {
    @NonNull
    public final TextView mDvider;

    @NonNull
    public final TextView mFileTitle;

    @NonNull
    public final JzvdStdShowTitleAfterFullscreen mJzVideo;

    @NonNull
    public final ConstraintLayout mRootCl;

    @NonNull
    public final LImageRImageTitle mTitleView;

    @NonNull
    public final TextView mTvDescContent;

    @NonNull
    public final TextView mTvDescTitle;

    @NonNull
    public final ConstraintLayout mVideoCl;

    @NonNull
    public final TextView tvShuiYin;

    public ActivityReplaysBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView mDvider, TextView mFileTitle, JzvdStdShowTitleAfterFullscreen mJzVideo,
            ConstraintLayout mRootCl, LImageRImageTitle mTitleView, TextView mTvDescContent,
            TextView mTvDescTitle, ConstraintLayout mVideoCl, TextView tvShuiYin) {
        // _localFieldCount is the number of observable fields the subclass tracks; the subclass
        // shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.mDvider = mDvider;
        this.mFileTitle = mFileTitle;
        this.mJzVideo = mJzVideo;
        this.mRootCl = mRootCl;
        this.mTitleView = mTitleView;
        this.mTvDescContent = mTvDescContent;
        this.mTvDescTitle = mTvDescTitle;
        this.mVideoCl = mVideoCl;
        this.tvShuiYin = tvShuiYin;
    }

    @NonNull
    public static ActivityReplaysBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Attaches the inflated tree to root only when attachToRoot is true; otherwise root, which
        // may be null, only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReplaysBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityReplaysBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityReplaysBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_replays, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityReplaysBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the caller attaches getRoot() itself.
        return (ActivityReplaysBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_replays, null, false, component);
    }

    public static ActivityReplaysBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityReplaysBinding bind(@NonNull View view, @Nullable Object component)
    {
        // Expects the root of an inflated activity_replays layout; the layout id tells data
        // binding which concrete class to build, which is why the cast holds.
        return (ActivityReplaysBinding)bind(component, view, R.layout.activity_replays);
    }
}
