/*
 * Gives typed access to six views of the activity_preview_before_class layout: two full-screen
 * title bars, two tips views, a content frame and a list. A subclass pulls these views from the
 * inflated tree and passes them to the constructor, which stores each one in a final field. The
 * static inflate and bind factories delegate to ViewDataBinding with
 * R.layout.activity_preview_before_class. Overloads lacking a component argument use
 * DataBindingUtil's default.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.synolor.common.widget.tipslayout.CommonTipsView;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.common.widget.titlebar.LImageRTextFullScreenTitle;
import com.syvatro.live.R;

public abstract class ActivityPreviewBeforeClassBinding extends ViewDataBinding {
    /**
     * This field and the one below share a type and are told apart only by their layout ids.
     */
    @NonNull
    public final LImageRTextFullScreenTitle mActivityTitleView;

    @NonNull
    public final LImageRTextFullScreenTitle mActivityTitleViewBackground;

    @NonNull
    public final CommonTipsView mCommonTipsView;

    /**
     * Sits alongside mCommonTipsView, and both tips views are kept at once.
     */
    @NonNull
    public final GifTipsView mGifTipsView;

    @NonNull
    public final FrameLayout mLlContent;

    @NonNull
    public final RecyclerView mRecyclerView;

    /**
     * Parameters come in alphabetical field order, so the two title bars must not be swapped. Both
     * have the same type, so a swap would compile.
     */
    public ActivityPreviewBeforeClassBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LImageRTextFullScreenTitle mActivityTitleView,
        LImageRTextFullScreenTitle mActivityTitleViewBackground, CommonTipsView mCommonTipsView,
        GifTipsView mGifTipsView, FrameLayout mLlContent, RecyclerView mRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mActivityTitleView = mActivityTitleView;
        this.mActivityTitleViewBackground = mActivityTitleViewBackground;
        this.mCommonTipsView = mCommonTipsView;
        this.mGifTipsView = mGifTipsView;
        this.mLlContent = mLlContent;
        this.mRecyclerView = mRecyclerView;
    }

    @NonNull
    public static ActivityPreviewBeforeClassBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the tree stays
        // detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPreviewBeforeClassBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPreviewBeforeClassBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout and returns the binding built for its root, typed by the explicit
        // type argument.
        return ViewDataBinding.<ActivityPreviewBeforeClassBinding>inflateInternal(inflater, R.layout.activity_preview_before_class, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityPreviewBeforeClassBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the four-argument form with a null parent and no attachment.
        return ViewDataBinding.<ActivityPreviewBeforeClassBinding>inflateInternal(inflater, R.layout.activity_preview_before_class, null, false, component);
    }

    public static ActivityPreviewBeforeClassBinding bind(@NonNull View view) {
        // The view passed in must be the root of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPreviewBeforeClassBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id tells the base which binding to create for the view, and the result is
        // cast back to this abstract type.
        return (ActivityPreviewBeforeClassBinding)bind(component, view, R.layout.activity_preview_before_class);
    }
}
