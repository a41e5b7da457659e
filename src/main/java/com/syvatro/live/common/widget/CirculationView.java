/*
 * Plays a frame animation in a single inflated image view and ties its running state to the view's
 * visibility and attachment. A caller picks the animation through setAnimResource, which stores
 * the resource id and starts playback at once. Later visibility changes restart the animation when
 * the view becomes visible and stop it otherwise, whether they come through setVisibility or the
 * framework's onVisibilityChanged callback. Detaching from the window also stops it, and each
 * start first stops whatever was running.
 */
package com.syvatro.live.common.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.syvatro.live.R;

public class CirculationView extends FrameLayout {

    private ImageView imageView;
    private boolean animResourceSet = false;
    private int animResource;
    /**
     * Drawable last started by startAnimation; it stays set after it ends on its own, and
     * stopAnimation clears it only when it finds it running.
     */
    private AnimationDrawable animation;

    public CirculationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirculationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_circulation_view, this, true);
        imageView = findViewById(R.id.img_animation);
    }

    /**
     * Stopping first means each call replays from the first frame. The resource id must name an
     * animation-list drawable, since the image drawable is cast to AnimationDrawable.
     */
    private void startAnimation() {
        stopAnimation();
        if (imageView != null && (animation == null || !animation.isRunning())) {
            imageView.setImageResource(animResource);
            animation = (AnimationDrawable) imageView.getDrawable();
            if (animation != null) {
                animation.start();
            }
        }
    }

    private void stopAnimation() {
        if (animation != null && animation.isRunning()) {
            animation.stop();
            animation = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    public void setAnimResource(int animResource) {
        this.animResource = animResource;
        animResourceSet = true;
        startAnimation();
    }

    /**
     * Skipping an unchanged visibility keeps repeated calls with the same value from restarting
     * the animation. The change is reported to VdsAgent after the framework applies it.
     */
    @Override
    public void setVisibility(int visibility) {
        if (getVisibility() == visibility) {
            return;
        }
        super.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(this, visibility);
        if (getVisibility() == View.VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }
}
