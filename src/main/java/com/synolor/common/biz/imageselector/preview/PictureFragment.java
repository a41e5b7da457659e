/*
 * Shows one image full-size in a zoomable view, with loading and failure overlays around the
 * request. newInstance stores the path and two flags as arguments. initData reads them and builds
 * the Glide options, initializeViews binds the views and picks white or dark icons,
 * setViewListeners creates the PictureLoadListener and the tap handler, and onActivityCreated
 * starts the load. PictureLoadListener updates the overlays and the loadFailed flag, and a tap
 * passes that flag to the hosting activity.
 */
package com.synolor.common.biz.imageselector.preview;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.DrawableIds;
import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;
import com.synolor.common.base.view.fragment.CommonFragment;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.glide.GlideOptions;
import com.synolor.common.glide.ImageLoadListener;
import com.synolor.framework.util.ScreenUtils;
import com.synolor.framework.widget.touchview.TouchImageView;

/**
 * 图片详情fragment
 */

public class PictureFragment extends CommonFragment {
    private TouchImageView imageView;
    private String path;
    private boolean fromTimu;
    private boolean isLocal;

    /**
     * Package-private so that PictureLoadListener can toggle these overlays and loadFailed
     * directly.
     */
    View loadingView;
    View loadFailedView;
    private ImageView loadFailView;
    private ImageView loadingImage;

    private GlideOptions requestOptions;

    private ImageLoadListener loadListener;
    /**
     * True after the last load failed; reset to false whenever a load starts or succeeds.
     */
    boolean loadFailed;

    public interface ImageClickListener {
        void onImageClick(boolean loadFailed);
    }

    @Override
    protected int getLoadMode() {
        return 11;
    }

    public void resetZoom() {
        if (imageView != null) imageView.resetZoom();
    }


    @Override
    public String getLogTag() {
        return "PictureFragment";
    }

    public static PictureFragment newInstance(String path, boolean fromTimu, boolean isLocal) {
        PictureFragment fragment = new PictureFragment();
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putBoolean("from_timu", fromTimu);
        bundle.putBoolean("is_local", isLocal);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return LayoutRes.fragment_preview_picture;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assumes the fragment was created through newInstance; without arguments this line
        // throws.
        path = getArguments().getString("path");
        fromTimu = getArguments().getBoolean("from_timu");
        isLocal = getArguments().getBoolean("is_local");
        GlideOptions options = new GlideOptions();
        // Transparent placeholder, fallback and error drawables leave the loading and failure
        // overlays as the only visible feedback.
        options.setPlaceholderRes(DrawableIds.transparent);
        options.setFallbackRes(DrawableIds.transparent);
        options.setErrorRes(DrawableIds.transparent);
        boolean skipCache = isLocal;
        // Local files are loaded without disk caching, while remote images cache the decoded
        // resource on disk.
        options.setCacheStrategy(skipCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.RESOURCE);
        requestOptions = options;
    }

    @Override
    public void initializeViews() {
        View rootView = getView();
        imageView = (TouchImageView) rootView.findViewById(ViewIds.imageview);
        loadingView = rootView.findViewById(ViewIds.loading_view);
        loadFailedView = rootView.findViewById(ViewIds.load_failed_view);
        loadFailView = (ImageView) rootView.findViewById(ViewIds.image_load_fail_view);
        loadingImage = (ImageView) rootView.findViewById(ViewIds.load_image_view);
        // fromTimu selects the white icon variants, matching the white background the activity
        // sets in that case; otherwise the dark variants are used.
        if (fromTimu) {
            loadFailView.setBackgroundResource(DrawableIds.image_load_fail_w);
            loadingImage.setBackgroundResource(DrawableIds.image_w_loading);
        } else {
            loadFailView.setBackgroundResource(DrawableIds.image_load_fail_b);
            loadingImage.setBackgroundResource(DrawableIds.image_b_loading);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading here depends on setViewListeners having already created loadListener and on
        // initializeViews having bound the views.
        loadImage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (imageView != null) {
            // Dropping the drawable releases the view's reference to the image once the page's
            // views are torn down.
            imageView.setImageDrawable(null);
        }
    }

    private void loadImage() {
        // Each load starts from a clean state: the failure overlay is hidden, the flag is cleared
        // and the spinner is shown.
        loadFailedView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadFailedView, View.GONE);
        loadFailed = false;
        loadingView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(loadingView, View.VISIBLE);
        if (isLocal) {
            GlideLoader.fromFragment(this).displayWithCallback(path, imageView, requestOptions, loadListener);
        } else {
            // Remote images are requested sized by the screen width, while local files go through
            // the plain display call.
            GlideLoader.fromFragment(this).displayResizedWithCallback(path, ScreenUtils.getScreenWidth(getContext()), imageView, requestOptions, loadListener);
        }
    }

    @Override
    public void setViewListeners() {
        loadListener = new PictureLoadListener(this);
        imageView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The tap is passed on only when the host activity implements ImageClickListener, so
            // each preview activity decides what a tap on a failed image does.
            if (getActivity() != null && getActivity() instanceof ImageClickListener) {
                ((ImageClickListener) getActivity()).onImageClick(loadFailed);
            }
        });
    }
}
