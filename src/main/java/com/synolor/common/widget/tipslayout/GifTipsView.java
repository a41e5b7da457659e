/*
 * Switches one container between a loading state, with an animated image and optional text, and a
 * failed state with text and a clickable area. Loading can show at once or after a 300 ms delay;
 * the delayed path posts a ShowGifTask and keeps it in pendingShow, and every other show, failure
 * or hide call cancels that first, so only the latest request decides what is visible. Each
 * visibility change is also passed to VdsAgent.onSetViewVisibility.
 */
package com.synolor.common.widget.tipslayout;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.LayoutRes;
import com.synolor.common.ViewIds;
import com.synolor.common.glide.GlideLoader;

/**
 * 带加载动图和加载失败状态的提示view
 */
public class GifTipsView extends FrameLayout {


    private ImageView failedImage;
    private TextView failedText;
    private View failedLayout;

    private ImageView loadingImage;
    private TextView loadingText;
    private View loadingLayout;

    /**
     * Package-private so ShowGifTask can compare itself with it; holds the posted delayed task, or
     * null once cancelled.
     */
    Runnable pendingShow;

    public GifTipsView(Context context) {
        super(context);
        initViews(context, null, 0);
    }

    public GifTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs, 0);
    }

    public GifTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public GifTipsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs, defStyleAttr);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        // Both state layouts become children of this view and are toggled against each other
        // below.
        LayoutInflater.from(getContext()).inflate(LayoutRes.view_tips_gif, this);
        loadingLayout = findViewById(ViewIds.loading_layout);
        loadingImage = (ImageView) findViewById(ViewIds.loading_imageview);
        loadingText = (TextView) findViewById(ViewIds.loading_textview);

        failedLayout = findViewById(ViewIds.load_failed_layout);
        failedImage = (ImageView) findViewById(ViewIds.load_failed_imageview);
        failedText = (TextView) findViewById(ViewIds.load_failed_textview);
    }

    public void showGif(int gifRes, String text) {
        // Cancelling first keeps an older delayed task from firing its listener after this
        // immediate show.
        cancelPendingShow();

        loadingLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(loadingLayout, View.VISIBLE);
        failedLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(failedLayout, View.GONE);
        GlideLoader.fromView(this).displayResource(getContext(), gifRes, loadingImage, GlideLoader.avatarGifOptions);
        // Null or empty text hides the text view, leaving the image alone.
        if (!TextUtils.isEmpty(text)) {
            loadingText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(loadingText, View.VISIBLE);
            loadingText.setText(text);
        } else {
            loadingText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(loadingText, View.GONE);
        }
        // Unlike showGifWithDelay, the whole view becomes visible straight away.
        this.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this, View.VISIBLE);
    }


    public void showLoadingRightNow(int gifRes, String text) {
        showGif(gifRes, text);
    }

    /**
     * White behind the loading content, as in GifTipsView2.
     */
    public void setBackground() {
        loadingLayout.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    public void showGifWithDelay(int gifRes, String text) {
        showGifWithDelay(gifRes, text, null);
    }

    public void showGifWithDelay(int gifRes, String text, final OnShownListener listener) {
        cancelPendingShow();

        // The view stays hidden until the task runs, so if hide or showFailed comes within the
        // delay the loading state never appears.
        this.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this, View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(loadingLayout, View.VISIBLE);
        failedLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(failedLayout, View.GONE);
        GlideLoader.fromView(this).displayResource(getContext(), gifRes, loadingImage, GlideLoader.avatarGifOptions);
        if (!TextUtils.isEmpty(text)) {
            loadingText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(loadingText, View.VISIBLE);
            loadingText.setText(text);
        } else {
            loadingText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(loadingText, View.GONE);
        }
        //延迟展示
        pendingShow = new ShowGifTask(this, listener);
        // The delay is 300 milliseconds; pendingShow keeps the task so later calls can cancel it
        // or let it detect it is stale.
        postDelayed(pendingShow, 300);
    }

    /**
     * Shows the loading state after the same short delay as showGifWithDelay.
     */
    public void showLoading(int gifRes, String text) {
        showGifWithDelay(gifRes, text);
    }

    public void showFailed(String text, OnClickListener onClickListener) {
        cancelPendingShow();
        loadingLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(loadingLayout, View.GONE);
        // Dropping the drawable means the loading image holds nothing while the failed state is
        // shown.
        loadingImage.setImageDrawable(null);

        failedLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(failedLayout, View.VISIBLE);
        failedText.setText(text);
        failedLayout.setOnClickListener(onClickListener);
        // A null listener leaves the area disabled so it takes no clicks; a non-null one enables
        // it.
        failedLayout.setEnabled(onClickListener != null);

        this.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this, View.VISIBLE);
    }

    public void hide() {
        cancelPendingShow();
        // Cleared as in showFailed, so the hidden view keeps no loading image.
        loadingImage.setImageDrawable(null);
        this.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this, View.GONE);
    }

    /**
     * removeCallbacks stops a queued task from running, and nulling the field makes any task that
     * still runs see it is stale.
     */
    private void cancelPendingShow() {
        if (pendingShow != null) {
            removeCallbacks(pendingShow);
            pendingShow = null;
        }
    }
    /**
     * Called only after a delayed show has made the view visible; a cancelled show or showGif
     * never calls it.
     */
    public interface OnShownListener {
        void onShown();
    }

    @Override
    public void setScaleX(float scaleX) {
        // Both views lie inside this one, so their on-screen scale multiplies with it: 0.5 here
        // makes the loading layout appear at 0.25 of its size.
        loadingImage.setScaleX(scaleX);
        loadingLayout.setScaleX(scaleX);
        super.setScaleX(scaleX);
    }

    @Override
    public void setScaleY(float scaleY) {
        // The same compounding as setScaleX, on the vertical axis.
        loadingImage.setScaleY(scaleY);
        loadingLayout.setScaleY(scaleY);
        super.setScaleY(scaleY);
    }
}
