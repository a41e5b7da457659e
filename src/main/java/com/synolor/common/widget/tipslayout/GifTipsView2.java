/*
 * Shows one of two states inside a single frame: a loading state with an animated image and
 * optional tip text, or a failed state with a message and a retry click. showLoading hides the
 * whole view, then posts a runnable, stored in pendingRunnable, that makes it visible after
 * TO_LOADING_TIME ms. Every other state change, whether hide, showFailed, showLoadingRightNow or a
 * new showLoading, calls clearPendingRunnable first. This stops an older delayed show from making
 * the view visible after the state has moved on.
 */
package com.synolor.common.widget.tipslayout;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.synolor.common.R;
import com.synolor.common.glide.GlideLoader;

public class GifTipsView2 extends FrameLayout {

    public View loadingLayout, failedLayout;
    public ImageView loadingImageView, failedImageView;
    public TextView loadingTextView, failedTextView;
    /**
     * The one delayed show that is still valid; null when nothing is pending. It is shared between
     * showLoading and clearPendingRunnable.
     */
    public Runnable pendingRunnable;

    //Delay before the loading view is shown
    public static final int TO_LOADING_TIME = 0;

    public GifTipsView2(@NonNull Context context) {
        super(context);
        initView(context, null, 0);
    }

    /**
     * Removes the runnable from this view's message queue and forgets it, so it can neither run
     * nor pass the identity check in showLoading's runnable.
     */
    public final void clearPendingRunnable() {
        if (pendingRunnable != null) {
            removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
    }

    public final void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_tips_gif, this);

        loadingLayout = findViewById(R.id.loading_layout);
        loadingImageView = (ImageView) findViewById(R.id.loading_imageview);
        loadingTextView = (TextView) findViewById(R.id.loading_textview);

        failedLayout = findViewById(R.id.load_failed_layout);
        failedImageView = (ImageView) findViewById(R.id.load_failed_imageview);
        failedTextView = (TextView) findViewById(R.id.load_failed_textview);
    }

    public void hide() {
        clearPendingRunnable();
        // Dropping the drawable releases the loading image, so it does not keep being held while
        // the view is gone.
        loadingImageView.setImageDrawable(null);
        setVisibility(GONE);
    }

    /**
     * A no-argument overload, separate from View.setBackground(Drawable); it only paints the
     * loading layout white and leaves the failed layout unchanged.
     */
    public void setBackground() {
        loadingLayout.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void setScaleX(float scaleX) {
        loadingImageView.setScaleX(scaleX);
        loadingLayout.setScaleX(scaleX);
        super.setScaleX(scaleX);
    }

    @Override
    public void setScaleY(float scaleY) {
        loadingImageView.setScaleY(scaleY);
        loadingLayout.setScaleY(scaleY);
        super.setScaleY(scaleY);
    }

    public void showFailed(String tipsText, View.OnClickListener retryListener) {
        clearPendingRunnable();
        // The two states are exclusive: loading is hidden and its image is cleared before the
        // failed layout is shown.
        loadingLayout.setVisibility(View.GONE);
        loadingImageView.setImageDrawable(null);

        failedLayout.setVisibility(View.VISIBLE);
        failedTextView.setText(tipsText);
        failedLayout.setOnClickListener(retryListener);
        // A null listener also disables the failed layout, so a tap on it does nothing instead of
        // behaving as clickable.
        failedLayout.setEnabled(retryListener != null);
        setVisibility(VISIBLE);
    }

    public void showLoading(int loadingResId, String tipText) {
        showLoading(loadingResId, tipText, null);
    }

    /**
     * Same setup as showLoading, but the view becomes visible at once, with no posted runnable and
     * no visible listener.
     */
    public void showLoadingRightNow(int loadingResId, String tipText) {

        clearPendingRunnable();

        loadingLayout.setVisibility(View.VISIBLE);
        failedLayout.setVisibility(View.GONE);

        // Loads the resource through GlideLoader with its GIF options, so loadingResId is expected
        // to name an animated image.
        GlideLoader.get(this).displayImage(getContext(), loadingResId, loadingImageView, GlideLoader.DEFAULT_OPTIONS_GIF);

        if (!TextUtils.isEmpty(tipText)) {
            loadingTextView.setVisibility(View.VISIBLE);
            loadingTextView.setText(tipText);
        } else {
            loadingTextView.setVisibility(View.GONE);
        }

        setVisibility(VISIBLE);

    }

    public void showLoading(int loadingResId, String tipText, final OnVisibleListener visibleListener) {

        clearPendingRunnable();
        // Hidden first, so the view stays invisible until the posted runnable runs, even when it
        // was visible from an earlier state.
        setVisibility(GONE);

        loadingLayout.setVisibility(View.VISIBLE);
        failedLayout.setVisibility(View.GONE);

        GlideLoader.get(this).displayImage(getContext(), loadingResId, loadingImageView, GlideLoader.DEFAULT_OPTIONS_GIF);

        if (!TextUtils.isEmpty(tipText)) {
            loadingTextView.setVisibility(View.VISIBLE);
            loadingTextView.setText(tipText);
        } else {
            loadingTextView.setVisibility(View.GONE);
        }

        // The runnable is stored in pendingRunnable in the same expression that posts it, so later
        // calls can cancel or invalidate it.
        postDelayed(pendingRunnable = new Runnable() {
            @Override
            public void run() {
                // Runs only while this instance is still the pending one. If a later call has
                // replaced or cleared pendingRunnable before the message fires, this run returns
                // without showing the view or notifying the listener.
                if (this != pendingRunnable) {
                    return;
                }

                setVisibility(VISIBLE);
                if (visibleListener != null) {
                    visibleListener.onVisible();
                }
            }
        }, TO_LOADING_TIME);

    }

    public GifTipsView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public GifTipsView2(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GifTipsView2(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Called once the delayed runnable of showLoading actually makes the view visible; it is never
     * called if that show is cancelled.
     */
    public interface OnVisibleListener {
        void onVisible();
    }
}
