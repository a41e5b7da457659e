/*
 * Declares the abstract binding for the studio_collection_item_skeleton_title layout; it exposes
 * no view fields of its own, only one bindable ObservableFloat. Its static inflate and bind
 * methods resolve through the library to the subclass paired with this layout, and alpha changes
 * go through the abstract setShimmerAlpha, which that subclass implements by registering the
 * observable and scheduling a rebind.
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

public abstract class StudioCollectionItemSkeletonTitleBinding extends ViewDataBinding {

    /**
     * Read by getShimmerAlpha; writing it directly instead of through setShimmerAlpha leaves the
     * observable unregistered and requests no rebind.
     */
    @Bindable
    public ObservableFloat mShimmerAlpha;

    /**
     * No views are passed up, because the subclass keeps the root and its four alpha targets as
     * its own fields.
     */
    public StudioCollectionItemSkeletonTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setShimmerAlpha(@Nullable ObservableFloat shimmerAlpha);

    @Nullable
    public ObservableFloat getShimmerAlpha() {
        return mShimmerAlpha;
    }

    @NonNull
    public static StudioCollectionItemSkeletonTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the inflated view is added to
        // root or root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StudioCollectionItemSkeletonTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StudioCollectionItemSkeletonTitleBinding>inflateInternal(inflater, R.layout.studio_collection_item_skeleton_title, root, attachToRoot, component);
    }

    @NonNull
    public static StudioCollectionItemSkeletonTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StudioCollectionItemSkeletonTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the result is a detached view without parent layout
        // parameters.
        return ViewDataBinding.<StudioCollectionItemSkeletonTitleBinding>inflateInternal(inflater, R.layout.studio_collection_item_skeleton_title, null, false, component);
    }

    public static StudioCollectionItemSkeletonTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StudioCollectionItemSkeletonTitleBinding bind(@NonNull View view,
                                                                @Nullable Object component) {
        // The cast expects view to be the root of a hierarchy inflated from the title layout.
        return (StudioCollectionItemSkeletonTitleBinding)bind(component, view, R.layout.studio_collection_item_skeleton_title);
    }
}
