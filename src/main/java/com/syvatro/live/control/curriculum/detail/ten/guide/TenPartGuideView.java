/*
 * Full-screen dimmed overlay with one guide image and a close button, scaled so its 360dp-wide
 * design fills the screen width. Every constructor prepares the load options and calls initView,
 * which inflates the layout, points the close button at hide and leaves the view GONE. show and
 * hide both check the visible flag first, so a second call in a row is ignored. show lazily builds
 * the image loader, loads the prompt drawable and fades in the overlay and its inflated child;
 * hide fades both out and releases the image, and clear empties both image views.
 */
package com.syvatro.live.control.curriculum.detail.ten.guide;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.glide.GlideOptions;
import com.synolor.framework.util.ScreenUtils;
import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;

public class TenPartGuideView extends FrameLayout {

    private ImageView guideImage;
    /**
     * DiskCacheStrategy.NONE is requested for the load in show; set up in each constructor before
     * initView runs.
     */
    private GlideOptions glideOptions;
    /**
     * Stays null until show first runs, hence the checks in hide and clear.
     */
    private GlideLoader imageLoader;
    /**
     * Flipped at the start of show and hide rather than after the animations finish.
     */
    private boolean visible;
    private ImageView closeButton;

    public TenPartGuideView(Context context) {
        super(context);
        glideOptions = new GlideOptions();
        glideOptions.setCacheStrategy(DiskCacheStrategy.NONE);
        initView(context);
    }

    private void initView(Context context) {
        // Alpha 0x99 gives roughly 60% opaque black behind the guide.
        setBackgroundColor(0x99000000);
        // Scale the content so that its 360dp design width fills the screen width
        float scaleSize = ScreenUtils.getScreenWidth(context) * 1.0f / ScreenUtils.dpToPx(context, 360.0f);
        // inflate with attachToRoot true returns this view, so root is this FrameLayout, the
        // scaling applies to the whole overlay, and getChildAt(0) is the inflated top view.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_ten_part_guide, this, true);
        guideImage = root.findViewById(R.id.iv_image);
        closeButton = root.findViewById(R.id.iv_close);
        // Example: 720px wide at density 2 gives 720 / 720 = 1.0, so no scaling; 1080px at density
        // 2 gives 1.5.
        root.setScaleX(scaleSize);
        root.setScaleY(scaleSize);
        closeButton.setOnClickListener(new TenPartGuideClickListener(this));
        // A null listener still marks the view clickable, so backdrop taps stop here rather than
        // passing through, and they leave the guide open.
        setOnClickListener(null);
        visible = false;
        // Begins hidden with visible false, so the first show is not skipped.
        setVisibility(GONE);
        VdsAgent.onSetViewVisibility(this, GONE);
    }

    public void hide() {
        if (!visible) {
            return;
        }
        visible = false;
        ViewAnimUtils.fadeOutAnim(getContext(), this, R.anim.anim_fade_out);
        // The child runs the dialog-hide animation while the overlay itself fades out.
        ViewAnimUtils.fadeOutAnim(getContext(), getChildAt(0), R.anim.anim_dialog_hide);
        if (imageLoader != null) {
            imageLoader.clear(guideImage);
        }
    }

    public boolean isShowing() {
        return visible;
    }

    public void show() {
        if (visible) {
            return;
        }
        visible = true;
        // Built on the first show from this view and kept for later calls.
        if (imageLoader == null) {
            imageLoader = GlideLoader.fromView(this);
        }
        imageLoader.displayResource(getContext(), R.drawable.ten_icon_shutiku_prompt, guideImage, glideOptions);
        ViewAnimUtils.fadeInAnim(getContext(), this, R.anim.anim_fade_in);
        ViewAnimUtils.fadeInAnim(getContext(), getChildAt(0), R.anim.anim_dialog_show);
    }

    public TenPartGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        glideOptions = new GlideOptions();
        glideOptions.setCacheStrategy(DiskCacheStrategy.NONE);
        initView(context);
    }

    public TenPartGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        glideOptions = new GlideOptions();
        glideOptions.setCacheStrategy(DiskCacheStrategy.NONE);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TenPartGuideView(Context context, AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        glideOptions = new GlideOptions();
        glideOptions.setCacheStrategy(DiskCacheStrategy.NONE);
        initView(context);
    }

    /**
     * Can run before any show because the loader is null-checked; it also removes the close
     * button's image.
     */
    public void clear() {
        if (imageLoader != null) {
            imageLoader.clear(guideImage);
        }
        guideImage.setImageDrawable(null);
        closeButton.setImageDrawable(null);
    }

}
