/*
 * Declares the binding type for the follow-read layout. It holds six final view references set in
 * the constructor, and static factories that inflate or bind activity_en_follow_read. Every
 * factory ends in either inflateInternal or the superclass bind with that layout id. The overloads
 * without a component use DataBindingUtil's default.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEnFollowReadBinding extends ViewDataBinding {

    /**
     * Fields are in alphabetical name order, which the constructor's parameters repeat.
     */
    @NonNull
    public final com.synolor.common.widget.tipslayout.CommonTipsView mCommonTipsView;
    @NonNull
    public final com.synolor.common.widget.tipslayout.GifTipsView mGifTipsView;
    @NonNull
    public final android.widget.LinearLayout mLlContent;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mRecyclerView;
    /**
     * The title bar is a TitleBarNew, not the titlebar widget used by the other bindings here.
     */
    @NonNull
    public final com.syvatro.live.control.tab.learn.wordexercise.widget.TitleBarNew mTitleView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    /**
     * The six views follow localFieldCount in field order; subclasses cast each one from its
     * mapped slot.
     */
    public ActivityEnFollowReadBinding(Object bindingComponent, View root, int localFieldCount
        , com.synolor.common.widget.tipslayout.CommonTipsView mCommonTipsView
        , com.synolor.common.widget.tipslayout.GifTipsView mGifTipsView
        , android.widget.LinearLayout mLlContent
        , androidx.recyclerview.widget.RecyclerView mRecyclerView
        , com.syvatro.live.control.tab.learn.wordexercise.widget.TitleBarNew mTitleView
        , android.widget.ProgressBar progressBar
        ) {
        // The superclass is initialised first; each view is then stored once.
        super(bindingComponent, root, localFieldCount);
        this.mCommonTipsView = mCommonTipsView;
        this.mGifTipsView = mGifTipsView;
        this.mLlContent = mLlContent;
        this.mRecyclerView = mRecyclerView;
        this.mTitleView = mTitleView;
        this.progressBar = progressBar;
    }

    @NonNull
    public static ActivityEnFollowReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityEnFollowReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the tree is added to root; when it is false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ActivityEnFollowReadBinding>inflateInternal(inflater, com.syvatro.live.R.layout.activity_en_follow_read, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityEnFollowReadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityEnFollowReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached tree.
        return ViewDataBinding.<ActivityEnFollowReadBinding>inflateInternal(inflater, com.syvatro.live.R.layout.activity_en_follow_read, null, false, component);
    }
    public static ActivityEnFollowReadBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityEnFollowReadBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_en_follow_read.
        return (ActivityEnFollowReadBinding)bind(component, view, com.syvatro.live.R.layout.activity_en_follow_read);
    }
}
