/*
 * Gives typed access to the nine views of the activity_online_course_study layout, one of them a
 * Jzvd-based video view. A subclass extracts the views from the inflated tree and passes them to
 * the constructor, which stores them in final fields. The static inflate and bind factories either
 * inflate the layout fresh or wrap an already-inflated tree. Each one funnels into ViewDataBinding
 * with this layout's resource id. Overloads without a component argument supply DataBindingUtil's
 * default component.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRImageTitle;
import com.syvatro.live.R;
import com.syvatro.live.control.curriculum.supinfo.JzvdStdShowTitleAfterFullscreen;

public abstract class ActivityOnlineCourseStudyBinding extends ViewDataBinding {
    @NonNull
    public final GifTipsView mGifTipsView;

    @NonNull
    public final JzvdStdShowTitleAfterFullscreen mJzVideo;

    @NonNull
    public final LinearLayout mLoadingLL;

    @NonNull
    public final View mStatusBarView;

    @NonNull
    public final LImageRImageTitle mTitleView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvProgress;

    /**
     * The misspelled name follows the layout id tv_tltle and must stay as is to match it.
     */
    @NonNull
    public final TextView tvTltle;

    /**
     * Views arrive in alphabetical order of their field names. _localFieldCount tells the base how
     * many observable fields it tracks.
     */
    public ActivityOnlineCourseStudyBinding(Object _bindingComponent, View _root,
        int _localFieldCount, GifTipsView mGifTipsView, JzvdStdShowTitleAfterFullscreen mJzVideo,
        LinearLayout mLoadingLL, View mStatusBarView, LImageRImageTitle mTitleView,
        RecyclerView recyclerView, TextView tvDesc, TextView tvProgress, TextView tvTltle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mGifTipsView = mGifTipsView;
        this.mJzVideo = mJzVideo;
        this.mLoadingLL = mLoadingLL;
        this.mStatusBarView = mStatusBarView;
        this.mTitleView = mTitleView;
        this.recyclerView = recyclerView;
        this.tvDesc = tvDesc;
        this.tvProgress = tvProgress;
        this.tvTltle = tvTltle;
    }

    /**
     * When attachToRoot is true and root is non-null, the inflated tree is added to root. A null
     * root just leaves the tree unattached.
     */
    @NonNull
    public static ActivityOnlineCourseStudyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    public static ActivityOnlineCourseStudyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOnlineCourseStudyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns the binding created for its root view,
        // typed by the explicit type argument.
        return ViewDataBinding.<ActivityOnlineCourseStudyBinding>inflateInternal(inflater, R.layout.activity_online_course_study, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityOnlineCourseStudyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityOnlineCourseStudyBinding>inflateInternal(inflater, R.layout.activity_online_course_study, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_online_course_study tree.
     */
    public static ActivityOnlineCourseStudyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOnlineCourseStudyBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Passing the layout id lets the base choose the binding class for this view. The result
        // is cast back to this abstract type.
        return (ActivityOnlineCourseStudyBinding)bind(component, view, R.layout.activity_online_course_study);
    }
}
