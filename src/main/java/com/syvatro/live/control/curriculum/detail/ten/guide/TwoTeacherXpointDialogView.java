/*
 * Full-screen dimmed dialog for the two-teacher class showing an image, the stored XPet point
 * total, a close button and an XPet button. initView scales the content to the screen width,
 * computes a negative top margin once, sends the close button to hide(false) through
 * TwoTeacherXpointCloseClickListener, gives the XPet button a TwoTeacherXpointDialogClickListener,
 * and starts the view GONE. show applies the margin, loads the image, fills in the points from
 * XPetPointStore and fades in. hide starts a fade-out carrying a
 * TwoTeacherXpointDialogAnimationListener built with the openXpetPage flag. The visible flag makes
 * repeated show or hide calls do nothing.
 */
package com.syvatro.live.control.curriculum.detail.ten.guide;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.glide.GlideOptions;
import com.synolor.common.network.bean.reponse.xpet.XPetPointInfo;
import com.synolor.framework.util.ScreenUtils;
import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;
import com.syvatro.live.answerstorage.XPetPointStore;

public class TwoTeacherXpointDialogView extends FrameLayout {

    /**
     * Package-private together with imageLoader, so other classes in this package can reach them.
     */
    ImageView guideImage;
    private TextView pointsText;
    private ImageView closeButton;
    private ImageView xpetButton;
    private GlideOptions glideOptions;
    GlideLoader imageLoader;
    /**
     * Updated at the start of show and hide, so isShowing does not wait for animations.
     */
    private boolean visible;
    /**
     * Calculated once in initView and set on the inflated top view each time show runs.
     */
    private int topMargin;

    public TwoTeacherXpointDialogView(Context context) {
        super(context);
        glideOptions = new GlideOptions();
        glideOptions.setCacheStrategy(DiskCacheStrategy.NONE);
        initView(context);
    }

    public void show() {
        if (visible) {
            return;
        }
        // getChildAt(0) is the inflated top view, and its params are FrameLayout.LayoutParams
        // because this FrameLayout is its parent.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) getChildAt(0).getLayoutParams();
        layoutParams.topMargin = topMargin;
        visible = true;
        if (imageLoader == null) {
            imageLoader = GlideLoader.fromView(this);
        }
        // hide does not clear the image itself, so each show loads it again.
        imageLoader.displayResource(getContext(), R.drawable.two_teacher_xpet, guideImage, glideOptions);
        XPetPointInfo pointInfo = XPetPointStore.loadPointInfo(getContext());
        // With no stored point info the text reads 0, so a value from an earlier show is not left
        // behind.
        String totalPoint = pointInfo != null ? String.valueOf(pointInfo.getTotalPoint()) : "0";
        pointsText.setText(totalPoint);
        ViewAnimUtils.fadeInAnim(getContext(), this, R.anim.anim_fade_in);
        ViewAnimUtils.fadeInAnim(getContext(), getChildAt(0), R.anim.anim_dialog_show);
    }

    private void initView(Context context) {
        // Alpha 0x99 gives roughly 60% opaque black behind the dialog.
        setBackgroundColor(0x99000000);
        // Scale the content so that its 360dp design width fills the screen width
        float scaleSize = ScreenUtils.getScreenWidth(context) * 1.0f / ScreenUtils.dpToPx(context, 360.0f);
        // Negative top margin taken from the space left beside the scaled 353dp content
        float screenHeight = ScreenUtils.getScreenHeight(context);
        float imageHeight = ScreenUtils.dpToPx(context, 353.0f) * scaleSize;
        float offset = screenHeight - imageHeight;
        // Example: on a 2400px-tall screen at density 3 with scale 1, 2400 - 1059 = 1341px, and
        // 1341 * 48 / 574 ≈ 112.1, so topMargin is -112. Dividing by scaleSize converts screen
        // pixels into the view's unscaled units, since the whole view is drawn scaled.
        topMargin = (int) -(offset * 48f / 574f / scaleSize);
        // inflate with attachToRoot true returns this view, so root is this FrameLayout and
        // getChildAt(0) is the inflated top view.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_two_teacher_xpoint, this, true);
        guideImage = root.findViewById(R.id.iv_image);
        closeButton = root.findViewById(R.id.iv_close);
        pointsText = root.findViewById(R.id.tv_points);
        xpetButton = root.findViewById(R.id.iv_xpet);
        root.setScaleX(scaleSize);
        root.setScaleY(scaleSize);
        closeButton.setOnClickListener(new TwoTeacherXpointCloseClickListener(this));
        xpetButton.setOnClickListener(new TwoTeacherXpointDialogClickListener(this));
        // A null listener still makes the view clickable, so taps on the backdrop are consumed and
        // do not dismiss the dialog.
        setOnClickListener(null);
        visible = false;
        setVisibility(GONE);
        VdsAgent.onSetViewVisibility(this, GONE);
    }

    public boolean isShowing() {
        return visible;
    }

    /**
     * glideOptions has to exist before initView and show run, so each constructor builds it first.
     */
    public TwoTeacherXpointDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        glideOptions = new GlideOptions();
        glideOptions.setCacheStrategy(DiskCacheStrategy.NONE);
        initView(context);
    }

    public TwoTeacherXpointDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        glideOptions = new GlideOptions();
        glideOptions.setCacheStrategy(DiskCacheStrategy.NONE);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TwoTeacherXpointDialogView(Context context, AttributeSet attrs, int defStyleAttr,
                                      int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        glideOptions = new GlideOptions();
        glideOptions.setCacheStrategy(DiskCacheStrategy.NONE);
        initView(context);
    }

    public void hide(final boolean openXpetPage) {
        if (!visible) {
            return;
        }
        visible = false;
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_fade_out);
        // Whatever follows the fade is left to this listener, which receives openXpetPage and the
        // animation's end callback.
        animation.setAnimationListener(new TwoTeacherXpointDialogAnimationListener(this, openXpetPage));
        startAnimation(animation);
        // Setting INVISIBLE right after startAnimation still lets the running fade be drawn to its
        // end, and the view stays hidden afterwards.
        setVisibility(INVISIBLE);
        VdsAgent.onSetViewVisibility(this, INVISIBLE);
        ViewAnimUtils.fadeOutAnim(getContext(), getChildAt(0), R.anim.anim_dialog_hide);
    }

    /**
     * Can run before any show because the loader is null-checked; the close button's image is
     * removed as well.
     */
    public void clear() {
        if (imageLoader != null) {
            imageLoader.clear(guideImage);
        }
        guideImage.setImageDrawable(null);
        closeButton.setImageDrawable(null);
    }

}
