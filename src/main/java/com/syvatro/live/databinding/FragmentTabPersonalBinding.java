/*
 * Declares the typed binding for the personal tab fragment layout. It holds ten views as final
 * fields: a toolbar with title, scan, setting and feedback controls, a divider, a background view
 * and a RecyclerView. Static inflate and bind methods resolve to fragment_tab_personal and cast
 * the result to this type. A subclass supplies the views through the constructor.
 */
package com.syvatro.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvatro.live.R;

public abstract class FragmentTabPersonalBinding extends ViewDataBinding {

    @NonNull
    public final View mBackgroundColor;
    @NonNull
    public final ImageView mFeedbackIv;
    @NonNull
    public final FrameLayout mFeedbackIvClickFl;
    @NonNull
    public final View mLine;
    @NonNull
    public final RecyclerView mPersonalRv;
    @NonNull
    public final FrameLayout mSettingClickFl;
    @NonNull
    public final ImageView mSettingIv;
    @NonNull
    public final TextView mTitleTv;
    @NonNull
    public final FrameLayout mToolbar;
    @NonNull
    public final ImageView mTvScan;

    /**
     * Views are passed in the same order as the fields. Several share a type (three FrameLayouts,
     * three ImageViews, two Views), so a swapped pair would still compile but point a field at the
     * wrong view.
     */
    public FragmentTabPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View mBackgroundColor
        , ImageView mFeedbackIv
        , FrameLayout mFeedbackIvClickFl
        , View mLine
        , RecyclerView mPersonalRv
        , FrameLayout mSettingClickFl
        , ImageView mSettingIv
        , TextView mTitleTv
        , FrameLayout mToolbar
        , ImageView mTvScan
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mBackgroundColor = mBackgroundColor;
        this.mFeedbackIv = mFeedbackIv;
        this.mFeedbackIvClickFl = mFeedbackIvClickFl;
        this.mLine = mLine;
        this.mPersonalRv = mPersonalRv;
        this.mSettingClickFl = mSettingClickFl;
        this.mSettingIv = mSettingIv;
        this.mTitleTv = mTitleTv;
        this.mToolbar = mToolbar;
        this.mTvScan = mTvScan;
    }
    /**
     * With attachToRoot true, the view is added to root. With false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static FragmentTabPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTabPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTabPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentTabPersonalBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab_personal, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentTabPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentTabPersonalBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab_personal, root, attachToRoot, component);
    }
    /**
     * The view must be the root of a fragment_tab_personal layout, because bind matches the
     * binding by that layout id.
     */
    public static FragmentTabPersonalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTabPersonalBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentTabPersonalBinding)bind(component, view, com.syvatro.live.R.layout.fragment_tab_personal);
    }
}
