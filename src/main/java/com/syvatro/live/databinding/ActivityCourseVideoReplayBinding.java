/*
 * Declares the binding type for the course replay layout, which exposes no named views, and
 * supplies the static ways to create it. Every inflate overload ends in inflateInternal with the
 * activity_course_video_replay layout id, and every bind overload ends in the superclass bind with
 * that same id. The shorter overloads fill in DataBindingUtil's default component.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCourseVideoReplayBinding extends ViewDataBinding {

    public ActivityCourseVideoReplayBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ActivityCourseVideoReplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCourseVideoReplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated tree is added to root; when it is false, root
        // only supplies layout parameters.
        return ViewDataBinding.<ActivityCourseVideoReplayBinding>inflateInternal(inflater, com.syvatro.live.R.layout.activity_course_video_replay, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCourseVideoReplayBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument inflate, with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCourseVideoReplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached tree that the caller must
        // attach itself.
        return ViewDataBinding.<ActivityCourseVideoReplayBinding>inflateInternal(inflater, com.syvatro.live.R.layout.activity_course_video_replay, null, false, component);
    }
    public static ActivityCourseVideoReplayBinding bind(@NonNull View view) {
        // Forwards with the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCourseVideoReplayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout.
        return (ActivityCourseVideoReplayBinding)bind(component, view, com.syvatro.live.R.layout.activity_course_video_replay);
    }
}
