/*
 * Gives typed access to the three video views of the activity_player_test layout: a super player
 * view, a normal video view and its control view. A subclass finds these views in the inflated
 * tree and passes them to the constructor, which keeps them in final fields. The static inflate
 * and bind overloads delegate to ViewDataBinding with R.layout.activity_player_test. Those without
 * a component argument use DataBindingUtil's default.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.liteav.demo.superplayer.xh.XhSuperPlayerView;
import com.xiao.lib_alivideoview.business.normal.NormalVideoView;
import com.xiao.lib_alivideoview.business.normal.child.NormalControlView;
import com.syvatro.live.R;

public abstract class ActivityPlayerTestBinding extends ViewDataBinding {
    @NonNull
    public final XhSuperPlayerView mSuperPlayerView;

    @NonNull
    public final NormalControlView mVideoControlView;

    @NonNull
    public final NormalVideoView mVideoView;

    /**
     * Parameters follow alphabetical field order, so the control view comes before the video view
     * it belongs with.
     */
    public ActivityPlayerTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
        XhSuperPlayerView mSuperPlayerView, NormalControlView mVideoControlView,
        NormalVideoView mVideoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mSuperPlayerView = mSuperPlayerView;
        this.mVideoControlView = mVideoControlView;
        this.mVideoView = mVideoView;
    }

    @NonNull
    public static ActivityPlayerTestBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, then goes through the deprecated four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPlayerTestBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the tree detached, with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPlayerTestBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_player_test, optionally into root, and returns its binding.
        return ViewDataBinding.<ActivityPlayerTestBinding>inflateInternal(inflater, R.layout.activity_player_test, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityPlayerTestBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityPlayerTestBinding>inflateInternal(inflater, R.layout.activity_player_test, null, false, component);
    }

    public static ActivityPlayerTestBinding bind(@NonNull View view) {
        // The view must already be the root of an inflated activity_player_test tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPlayerTestBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding to construct, and the result is cast to this
        // abstract type.
        return (ActivityPlayerTestBinding)bind(component, view, R.layout.activity_player_test);
    }
}
