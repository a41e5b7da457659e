/*
 * Full-screen reward popup that shows a point total and a bonus, plays an entrance animation and a
 * sound, then pulses until it is closed. showDialog builds and shows it only when the network is
 * available. onCreate then sets the layout, finds the views, fills in the text, starts the
 * three-step entrance and plays the audio, in that order. FirstDialogAnimatorListener starts the
 * pulse when the entrance ends and stores it in pulseAnimator; dismiss cancels the pulse and
 * releases the media player. Back and outside touches cannot close it, so within this class the
 * close button is the way out.
 */
package com.syvatro.live.control.curriculum.tt.english.common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.player.MediaPlayerProxy;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.framework.util.NetworkUtils;
import com.syvatro.live.R;

public class XPointRewardFirstDialog extends Dialog {

    /**
     * Chooses the badge background: 1 gives the high badge, and any other value gives the default
     * badge.
     */
    private int variant;
    private int bonus;
    private int points;
    /**
     * Package-visible so that FirstDialogAnimatorListener can animate it.
     */
    ImageView pulseImage;
    private TextView scoreText;
    private View halo;
    private TextView bonusText;
    private View badge;
    private ImageView closeButton;
    private MediaPlayerProxy mediaPlayer = MediaPlayerProxy.getInstance();

    /**
     * Infinite pulse set by FirstDialogAnimatorListener. It is null until the entrance ends, and
     * null again after dismiss.
     */
    ObjectAnimator pulseAnimator;

    XPointRewardFirstDialog(Context context, int variant, int bonus, int points) {
        super(context, R.style.Widget_App_Dialog_NoWindowAnimations);
        this.variant = variant;
        this.bonus = bonus;
        this.points = points;
    }

    /**
     * Plays three 200 ms steps back to back, 600 ms in all. From 0 to 200 ms the pulse image and
     * badge fade in while the badge grows to 1.2x. From 200 to 400 ms the badge shrinks back to
     * 1x. From 400 to 600 ms the halo fades in and shrinks from 1.2x to 1x.
     */
    private void startAnimations() {
        // Sets each view to its first animated value. The halo's animators do not run until 400
        // ms, so without this the halo would show at its current alpha and scale for that time and
        // then jump.
        pulseImage.setAlpha(0f);
        badge.setAlpha(0f);
        badge.setScaleX(1f);
        badge.setScaleY(1f);
        halo.setAlpha(0f);
        halo.setScaleX(1.2f);
        halo.setScaleY(1.2f);

        // ===== 第1步 =====

        ObjectAnimator pulseFadeIn = ObjectAnimator
                .ofFloat(pulseImage, "alpha", 0, 1)
                .setDuration(200);

        ObjectAnimator badgeFadeIn = ObjectAnimator
                .ofFloat(badge, "alpha", 0, 1)
                .setDuration(200);

        ObjectAnimator badgeEnlargeX = ObjectAnimator
                .ofFloat(badge, "scaleX", 1, 1.2f)
                .setDuration(200);

        ObjectAnimator badgeEnlargeY = ObjectAnimator
                .ofFloat(badge, "scaleY", 1, 1.2f)
                .setDuration(200);

        applyLinearInterpolator(pulseFadeIn, badgeFadeIn, badgeEnlargeX, badgeEnlargeY);

        AnimatorSet step1 = new AnimatorSet();
        // AnimatorSet.setDuration gives each child 200 ms, which replaces the children's own
        // durations.
        step1
                .setDuration(200)
                .playTogether(pulseFadeIn, badgeFadeIn, badgeEnlargeX, badgeEnlargeY);
        applyLinearInterpolator(step1);

        // ===== 第2步 =====

        ObjectAnimator badgeShrinkX = ObjectAnimator
                .ofFloat(badge, "scaleX", 1.2f, 1)
                .setDuration(200);

        ObjectAnimator badgeShrinkY = ObjectAnimator
                .ofFloat(badge, "scaleY", 1.2f, 1)
                .setDuration(200);

        applyLinearInterpolator(badgeShrinkX, badgeShrinkY);

        AnimatorSet step2 = new AnimatorSet();
        step2
                .setDuration(200)
                .playTogether(badgeShrinkX, badgeShrinkY);
        applyLinearInterpolator(step2);

        // ===== 第3步 =====

        ObjectAnimator haloFadeIn = ObjectAnimator
                .ofFloat(halo, "alpha", 0, 1)
                .setDuration(200);

        ObjectAnimator haloShrinkX = ObjectAnimator
                .ofFloat(halo, "scaleX", 1.2f, 1)
                .setDuration(200);

        ObjectAnimator haloShrinkY = ObjectAnimator
                .ofFloat(halo, "scaleY", 1.2f, 1)
                .setDuration(200);

        applyLinearInterpolator(haloFadeIn, haloShrinkX, haloShrinkY);

        AnimatorSet step3 = new AnimatorSet();
        step3
                .setDuration(200)
                .playTogether(haloFadeIn, haloShrinkX, haloShrinkY);
        applyLinearInterpolator(step3);

        // ===== 连续播放 =====
        AnimatorSet animator = new AnimatorSet();
        animator.playSequentially(step1, step2, step3);
        // onAnimationEnd fires after step 3 and starts the pulse.
        animator.addListener(new FirstDialogAnimatorListener(this));
        applyLinearInterpolator(animator);
        animator.start();
    }

    @Override
    public void dismiss() {
        // pulseAnimator is null before the entrance ends, so an early dismiss skips the cancel.
        // Clearing the field lets a repeated dismiss skip it too.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }

        mediaPlayer.release();
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.control_xpoint_reward_first_dialog);

        setOnKeyListener(new FirstDialogKeyListener(this));
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // MATCH_PARENT in both directions, together with a ColorDrawable at its default color 0
        // (fully transparent), makes the window fill the screen with no visible background.
        // setWindowAnimations(0) turns off the window's enter and exit animations.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable());
        window.setAttributes(params);
        window.setWindowAnimations(0);

        // The views exist only after setContentView. updateContent and startAnimations read the
        // fields that findViews assigns, so these three calls must keep this order.
        findViews();
        updateContent();
        startAnimations();

        mediaPlayer.playAsset("reward_great.mp3");
    }

    private void updateContent() {
        // For example, points 120 and bonus 5 show "120" and "+5".
        scoreText.setText(String.valueOf(points));
        bonusText.setText("+" + bonus);

        // variant 1 gives the high badge; 0, 2 or any other value gives the default badge.
        int drawableId = variant == 1
                ? R.drawable.ic_xpoint_reward_badge_high
                : R.drawable.ic_xpoint_reward_badge;
        badge.setBackgroundResource(drawableId);
    }

    /**
     * Public entry point, since the constructor is package-private. With no network it returns
     * before creating the dialog, so dismissListener is not called for that request.
     */
    public static void showDialog(Activity host, int variant, int bonus, int points,
                                  DialogInterface.OnDismissListener dismissListener) {

        boolean available = NetworkUtils.isNetworkAvailable(host);
        if (!available) return;

        Dialog dialog = new XPointRewardFirstDialog(host, variant, bonus, points);
        dialog.setOnDismissListener(DetachDialogDismissListener.wrap(dismissListener));
        dialog.show();
        // Reported to VdsAgent only after show has been called.
        VdsAgent.showDialog(dialog);
    }

    private void findViews() {
        scoreText = findViewById(R.id.tv_points_from_rule2_dialog);
        halo = findViewById(R.id.obj_halo_from_rule2_dialog);
        bonusText = findViewById(R.id.tv_bonus_from_rule2_dialog);
        pulseImage = findViewById(R.id.obj_pulse_from_rule2_dialog);
        badge = findViewById(R.id.obj_bg_badge_from_rule2_dialog);
        closeButton = findViewById(R.id.iv_confirm_from_rule2_dialog);
        closeButton.setOnClickListener(new FirstDialogCloseListener(this));

    }

    /**
     * Gives each non-null animator its own LinearInterpolator, so values change at a constant
     * rate. A null array or null entries are skipped.
     */
    private void applyLinearInterpolator(ObjectAnimator... xs) {
        if (xs == null) return;
        int r = 0, len = xs.length;
        ObjectAnimator x;
        while (r < len) {
            x = xs[r++];
            if (x != null) x.setInterpolator(new LinearInterpolator());
        }
    }

    /**
     * Same as the ObjectAnimator overload, but for AnimatorSet: null arrays and null entries are
     * skipped.
     */
    private void applyLinearInterpolator(AnimatorSet... xs) {
        if (xs == null) return;
        int r = 0, len = xs.length;
        AnimatorSet x;
        while (r < len) {
            x = xs[r++];
            if (x != null) x.setInterpolator(new LinearInterpolator());
        }
    }

}
