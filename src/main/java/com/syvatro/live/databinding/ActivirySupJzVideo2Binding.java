/*
 * Declares the typed handle for the activiry_sup_jz_video2 layout: nine public final view fields
 * set once by the constructor, plus static factories that either inflate that layout or wrap a
 * view that is already inflated. Each short inflate or bind overload fills in DataBindingUtil's
 * default component and delegates to its deprecated twin. That twin passes the layout id to
 * inflateInternal or to ViewDataBinding.bind and casts the result to this type.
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
import com.syvatro.live.control.curriculum.supinfo.JzvdStdShowTitleAfterFullscreen;

@SuppressWarnings("unused")
public abstract class ActivirySupJzVideo2Binding extends ViewDataBinding {
    // views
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

    /**
     * Receives views already resolved by a subclass; _localFieldCount goes to ViewDataBinding. The
     * fields are assigned in parameter order, which is alphabetical and not the slot order of the
     * layout.
     */
    public ActivirySupJzVideo2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView mDvider
        , TextView mFileTitle
        , JzvdStdShowTitleAfterFullscreen mJzVideo
        , ConstraintLayout mRootCl
        , LImageRImageTitle mTitleView
        , TextView mTvDescContent
        , TextView mTvDescTitle
        , ConstraintLayout mVideoCl
        , TextView tvShuiYin
    ) {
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
    public static ActivirySupJzVideo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivirySupJzVideo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated tree is added to root; when it is false, root
        // still supplies the layout parameters.
        return ((ActivirySupJzVideo2Binding)inflateInternal(inflater, com.syvatro.live.R.layout.activiry_sup_jz_video2, root, attachToRoot, component));
    }
    @NonNull
    public static ActivirySupJzVideo2Binding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the deprecated two-argument inflate, which uses a null parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivirySupJzVideo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the XML layout parameters of the root are not resolved
        // against any container.
        return ((ActivirySupJzVideo2Binding)inflateInternal(inflater, com.syvatro.live.R.layout.activiry_sup_jz_video2, null, false, component));
    }


    public static ActivirySupJzVideo2Binding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivirySupJzVideo2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an activiry_sup_jz_video2 layout.
        return (ActivirySupJzVideo2Binding)bind(component, view, com.syvatro.live.R.layout.activiry_sup_jz_video2);
    }
}
