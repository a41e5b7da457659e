/*
 * Declares the abstract binding for the studio_ip_item_skeleton_content layout, holding final
 * references to twelve views and one bindable ObservableFloat. The static inflate and bind methods
 * resolve through ViewDataBinding to the subclass paired with this layout. setShimmerAlpha is left
 * to that subclass, which registers the observable and schedules the rebind that applies its
 * value.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;

import com.syvatro.live.R;

public abstract class StudioIpItemSkeletonContentBinding extends ViewDataBinding {

    @NonNull
    public final View m1;
    @NonNull
    public final View m1S;
    @NonNull
    public final View m2;
    @NonNull
    public final View m2S;
    @NonNull
    public final View m3;
    @NonNull
    public final View m3S;
    @NonNull
    public final View m4;
    @NonNull
    public final View m4S;
    @NonNull
    public final View m5;
    @NonNull
    public final View m5S;
    @NonNull
    public final View mb;
    @NonNull
    public final View mbb;

    /**
     * Written by the subclass setter after it registers the observer; assigning this field
     * directly leaves changes unobserved and requests no rebind.
     */
    @Bindable
    public ObservableFloat mShimmerAlpha;

    /**
     * All twelve view parameters share the type View, so the argument order alone ties each array
     * slot in the subclass to the right field; swapping two would still compile.
     */
    public StudioIpItemSkeletonContentBinding(Object _bindingComponent, View _root, int _localFieldCount, View m1, View m1S, View m2, View m2S, View m3, View m3S, View m4, View m4S, View m5, View m5S, View mb, View mbb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.m1 = m1;
        this.m1S = m1S;
        this.m2 = m2;
        this.m2S = m2S;
        this.m3 = m3;
        this.m3S = m3S;
        this.m4 = m4;
        this.m4S = m4S;
        this.m5 = m5;
        this.m5S = m5S;
        this.mb = mb;
        this.mbb = mbb;
    }

    public abstract void setShimmerAlpha(@Nullable ObservableFloat shimmerAlpha);

    @Nullable
    public ObservableFloat getShimmerAlpha() {
        return mShimmerAlpha;
    }

    @NonNull
    public static StudioIpItemSkeletonContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the inflated view is added to
        // root or root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StudioIpItemSkeletonContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StudioIpItemSkeletonContentBinding>inflateInternal(inflater, R.layout.studio_ip_item_skeleton_content, root, attachToRoot, component);
    }

    @NonNull
    public static StudioIpItemSkeletonContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StudioIpItemSkeletonContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root view comes back detached and without parent
        // layout parameters.
        return ViewDataBinding.<StudioIpItemSkeletonContentBinding>inflateInternal(inflater, R.layout.studio_ip_item_skeleton_content, null, false, component);
    }

    public static StudioIpItemSkeletonContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StudioIpItemSkeletonContentBinding bind(@NonNull View view,
                                                          @Nullable Object component) {
        // The cast expects view to be the root of a hierarchy from
        // studio_ip_item_skeleton_content.
        return (StudioIpItemSkeletonContentBinding)bind(component, view, R.layout.studio_ip_item_skeleton_content);
    }
}
