/*
 * FrameLayout that inflates an image view and a GIF tips view, both hidden at start, and holds the
 * state of one image load: its loader, URL and resource id. Hiding the layout with GONE or
 * INVISIBLE releases that state through clearImage. Callers reach the inner image view through
 * getScaleHeightImageView.
 */
package com.synolor.common.widget.ImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.glide.GlideOptions;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.util.ScreenUtils;
import com.synolor.framework.widget.imageview.ScaleHeightImageView;

/**
 * 显示图片，带加载中
 */
public class LoadingImageLayout extends FrameLayout {

    /**
     * Shared by every instance and built once in the static block, with disk caching set to
     * Glide's DiskCacheStrategy.RESOURCE, which caches the decoded resource rather than the source
     * data.
     */
    private static final GlideOptions requestOptions;

    static {
        GlideOptions options = new GlideOptions();
        options.setCacheStrategy(DiskCacheStrategy.RESOURCE);
        requestOptions = options;
    }

    private GlideLoader imageLoader;
    private String imageUrl;
    /**
     * -1 means no resource image is set; clearImage restores this value.
     */
    private int currentResId = -1;
    private View rootLayout;
    private ScaleHeightImageView imageView;
    private GifTipsView tipsView;
    private int imageSize;

    public LoadingImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(this, visibility);
        // Only GONE and INVISIBLE clear the image, so after the layout is hidden and shown again
        // it stays empty until a new image is set.
        if(visibility == GONE || visibility == INVISIBLE) {
            clearImage();
        }
    }

    private void initView() {
        // 122 dp, converted to pixels for the current screen density.
        imageSize = ScreenUtils.dpToPx(getContext(), 122);

        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_loading_image, this);
        rootLayout = findViewById(ViewIds.root_layout);
        imageView = (ScaleHeightImageView)findViewById(ViewIds.imageview);

        tipsView = (GifTipsView)findViewById(ViewIds.gifTipsView);
        imageView.setVisibility(GONE);
        tipsView.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(tipsView, GONE);
    }

    public void clearImage() {
        if(imageLoader != null) {
            // Gives imageView back to the loader before the loader reference is dropped below;
            // this is skipped when no loader was set.
            imageLoader.clear(imageView);
        }
        imageView.setImageDrawable(null);
        imageLoader = null;
        imageUrl = null;
        currentResId = -1;
    }

    public ScaleHeightImageView getScaleHeightImageView() {
        return imageView;
    }
}
