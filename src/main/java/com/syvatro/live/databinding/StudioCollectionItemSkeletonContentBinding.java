/*
 * Declares the abstract binding for the studio_collection_item_skeleton_content layout: it holds
 * final references to nine views of that layout and one bindable ObservableFloat, and offers
 * static inflate and bind entry points. Each entry point ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with the same layout resource, so the object returned is the concrete
 * subclass the library pairs with that layout. Alpha changes go through the abstract
 * setShimmerAlpha, whose implementation registers the observable and schedules a rebind.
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

public abstract class StudioCollectionItemSkeletonContentBinding extends ViewDataBinding {

    @NonNull
    public final View mCoverIv;
    @NonNull
    public final View mCoverIvC;
    @NonNull
    public final View mItemContainer;
    @NonNull
    public final View mRight1;
    @NonNull
    public final View mRight2;
    @NonNull
    public final View mRight3;
    @NonNull
    public final View mRightC1;
    @NonNull
    public final View mRightC2;
    @NonNull
    public final View mRightC3;

    /**
     * The subclass setter writes this after registering an observer on the object, so assigning
     * the field directly leaves changes unobserved and requests no rebind.
     */
    @Bindable
    public ObservableFloat mShimmerAlpha;

    /**
     * Receives views the subclass has already looked up in the inflated hierarchy; all nine
     * parameters share the type View, so only the argument order ties each array slot to the right
     * field, and swapping two would still compile.
     */
    public StudioCollectionItemSkeletonContentBinding(Object _bindingComponent, View _root, int _localFieldCount, View mCoverIv, View mCoverIvC, View mItemContainer, View mRight1, View mRight2, View mRight3, View mRightC1, View mRightC2, View mRightC3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mCoverIv = mCoverIv;
        this.mCoverIvC = mCoverIvC;
        this.mItemContainer = mItemContainer;
        this.mRight1 = mRight1;
        this.mRight2 = mRight2;
        this.mRight3 = mRight3;
        this.mRightC1 = mRightC1;
        this.mRightC2 = mRightC2;
        this.mRightC3 = mRightC3;
    }

    public abstract void setShimmerAlpha(@Nullable ObservableFloat shimmerAlpha);

    @Nullable
    public ObservableFloat getShimmerAlpha() {
        return mShimmerAlpha;
    }

    @NonNull
    public static StudioCollectionItemSkeletonContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil; with attachToRoot true the inflated
        // view is added to root, otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StudioCollectionItemSkeletonContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StudioCollectionItemSkeletonContentBinding>inflateInternal(inflater, R.layout.studio_collection_item_skeleton_content, root, attachToRoot, component);
    }

    @NonNull
    public static StudioCollectionItemSkeletonContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StudioCollectionItemSkeletonContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root view is detached and carries no
        // parent layout parameters.
        return ViewDataBinding.<StudioCollectionItemSkeletonContentBinding>inflateInternal(inflater, R.layout.studio_collection_item_skeleton_content, null, false, component);
    }

    public static StudioCollectionItemSkeletonContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StudioCollectionItemSkeletonContentBinding bind(@NonNull View view,
                                                                  @Nullable Object component) {
        // The cast expects view to be the root of a hierarchy inflated from this same layout
        // resource.
        return (StudioCollectionItemSkeletonContentBinding)bind(component, view, R.layout.studio_collection_item_skeleton_content);
    }
}
