/*
 * Shows a full-screen reward dialog with a point count and a description over an SVGA animation,
 * and plays a reward sound. The static showDialog methods load the SVGA entity asynchronously,
 * then build and show the dialog and play the sound. onCreate binds the views, sizes the layout to
 * the screen width and plays frames 0–5 once. When those frames finish, playEnterAnimation runs
 * frames 6–65 and fades in the number and then the description. A handler dismisses the dialog 5
 * seconds after show, and the SoundPool is shared statically across dialogs behind a soft
 * reference.
 */
package com.syvatro.live.hq.control.others;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARange;
import com.synolor.common.glide.DisplayImageOptions;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.framework.util.DialogUtil;
import com.synolor.framework.util.DisplayUtil;
import com.syvatro.live.R;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

/**
 * Clicks on the root layout come back through onClick and dismiss the dialog, and every dismissal
 * reaches onDismiss, which releases animations and drawables.
 */
public class XpointGotDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    private View scaleLayout;

    private AnimatorSet animatorSet;
    private int pointCount;
    private String descText;
    private ImageView lightImageView;
    private SVGAImageView svgaImageView;
    private View pointNumLayout;
    private TextView pointNumTextView;
    private View descLayout;
    private TextView descTextView;

    /**
     * Receives message 99, which show posts with a 5000 ms delay, and dismisses the dialog when it
     * arrives; cancel and onDismiss remove that message.
     */
    private DismissHandler handler;

    private SVGAVideoEntity videoEntity;

    /**
     * The video entity must already be loaded, because setupViews wraps it directly in an
     * SVGADrawable. The dialog registers itself as its own dismiss listener through
     * DetachDialogDismissListener.wrap.
     */
    XpointGotDialog(Context context, int pointCount, String descText, SVGAVideoEntity videoEntity) {
        super(context, R.style.dialog_full_transparent);
        this.pointCount = pointCount;
        this.descText = descText;
        this.videoEntity = videoEntity;

        handler = new DismissHandler(this);

        setOnDismissListener(DetachDialogDismissListener.wrap(this));
    }

    @Override
    public void cancel() {
        // Drops the pending auto-dismiss so the timer does not fire on a dialog that is already
        // closing.
        if (handler != null && handler.hasMessages(99)) {
            handler.removeMessages(99);
        }
        super.cancel();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_xpoint_got);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // An empty ColorDrawable replaces the window background so the transparent style shows
        // through, and window animation 0 leaves only the view animations below.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setAttributes(layoutParams);
        window.setWindowAnimations(0);

        // setupViews reads the fields that bindViews assigns, so this order is required.
        bindViews();
        setupViews();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        //移除
        if (handler != null && handler.hasMessages(99)) {
            handler.removeMessages(99);
        }
        // Release order: clear the pending timer, cancel the animator set so its callbacks stop
        // touching the views, then stop the SVGA player and drop both drawables.
        videoEntity = null;
        //取消动画集合的回调
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        if (lightImageView != null) {
            lightImageView.setImageDrawable(null);
        }
        if (svgaImageView != null) {
            svgaImageView.stopAnimation(true);
            svgaImageView.setImageDrawable(null);
        }
    }

    @Override
    public void show() {
        super.show();
        // Message code 99 must match the case in DismissHandler.handleMessage, or the auto-dismiss
        // never happens.
        handler.sendMessageDelayed(handler.obtainMessage(99), 5000);
    }

    private void playEnterAnimation() {
        // The SVGA finish callback can arrive after the dialog has closed, so nothing runs unless
        // the dialog is still showing.
        if (!XpointGotDialog.this.isShowing()) {
            return;
        }
        svgaImageView.setLoops(0);
        // The callback is cleared so that finishing this second range does not call
        // playEnterAnimation again.
        svgaImageView.setCallback(null);
        // Continues from the intro range 0–5 that setupViews played.
        svgaImageView.startAnimation(new SVGARange(6, 65), false);
        lightImageView.setAlpha(1.0f);
        // The number scales from 0.9 to 1.0 and fades from 0 to 1 over 300 ms. These start values
        // match the ones setupViews applied, so the view does not jump when the animation begins.
        ObjectAnimator pointNumScaleX = ObjectAnimator.ofFloat(pointNumLayout, "scaleX", 0.9f, 1.0f).setDuration(300);
        ObjectAnimator pointNumScaleY = ObjectAnimator.ofFloat(pointNumLayout, "scaleY", 0.9f, 1.0f).setDuration(300);
        ObjectAnimator pointNumAlpha = ObjectAnimator.ofFloat(pointNumLayout, "alpha", 0.0f, 1.0f).setDuration(300);
        pointNumScaleX.setRepeatCount(0);
        pointNumScaleY.setRepeatCount(0);
        pointNumAlpha.setRepeatCount(0);
        AnimatorSet pointNumAnimatorSet = new AnimatorSet();
        pointNumAnimatorSet.playTogether(pointNumScaleX, pointNumScaleY, pointNumAlpha);
        pointNumAnimatorSet.setDuration(300);
        ObjectAnimator descScaleX = ObjectAnimator.ofFloat(descLayout, "scaleX", 1.1f, 1.0f).setDuration(300);
        ObjectAnimator descScaleY = ObjectAnimator.ofFloat(descLayout, "scaleY", 1.1f, 1.0f).setDuration(300);
        ObjectAnimator descAlpha = ObjectAnimator.ofFloat(descLayout, "alpha", 0.0f, 1.0f).setDuration(300);
        descScaleX.setRepeatCount(0);
        descScaleY.setRepeatCount(0);
        descAlpha.setRepeatCount(0);
        AnimatorSet descAnimatorSet = new AnimatorSet();
        descAnimatorSet.playTogether(descScaleX, descScaleY, descAlpha);
        descAnimatorSet.setDuration(300);
        // Played in sequence, so the description starts after the number's 300 ms and the whole
        // set takes about 600 ms. The set is kept in a field so that onDismiss can cancel it.
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(pointNumAnimatorSet, descAnimatorSet);
        animatorSet.start();
    }

    private void bindViews() {
        View rootLayout = findViewById(R.id.root_layout);
        scaleLayout = findViewById(R.id.scale_layout);
        lightImageView = (ImageView) findViewById(R.id.light_imageview);
        svgaImageView = (SVGAImageView) findViewById(R.id.svga_imageview);
        pointNumLayout = findViewById(R.id.point_num_layout);
        pointNumTextView = (TextView) findViewById(R.id.point_num_textview);
        descLayout = findViewById(R.id.desc_layout);
        descTextView = (TextView) findViewById(R.id.desc_textview);

        rootLayout.setOnClickListener(this);
    }

    /**
     * Ratio of the screen width to a 360 dp design width. For example, a 1440 px wide screen at
     * density 3 gives 1440 / 1080 ≈ 1.33, so the layout is scaled by 1.33 and its top margin
     * becomes 1.33 × 198 px ≈ 264 px.
     */
    private float scale;
    private void setupViews() {
        final Context context = getContext();
        // Multiplying by 1.0f forces float division, so the ratio is not truncated to an integer.
        scale = (DisplayUtil.getDisplayWidth(context) * 1.0f) / DisplayUtil.dp2px(context, 360.0f);
        ((FrameLayout.LayoutParams) scaleLayout.getLayoutParams()).topMargin = (int) (scale * DisplayUtil.dp2px(context, 66.0f));
        scaleLayout.setScaleX(scale);
        scaleLayout.setScaleY(scale);

        // The light image is a local drawable, so disk caching is turned off for it.
        DisplayImageOptions options = new DisplayImageOptions().setDiskCacheStrategy(DiskCacheStrategy.NONE);
        GlideLoader.get(getContext()).displayImage(getContext(), R.drawable.xpoint_got_light, lightImageView, options);

        pointNumTextView.setText(String.valueOf(pointCount));
        descTextView.setText(descText);

        // Hidden and offset starting states that playEnterAnimation animates from.
        lightImageView.setAlpha(0.0f);
        pointNumLayout.setAlpha(0.0f);
        pointNumLayout.setScaleX(0.9f);
        pointNumLayout.setScaleY(0.9f);
        descLayout.setAlpha(0.0f);
        descLayout.setScaleX(1.1f);
        descLayout.setScaleY(1.1f);

        SVGADrawable drawable = new SVGADrawable(videoEntity);
        svgaImageView.setImageDrawable(drawable);
        // The intro plays once, and its onFinished callback starts the entrance phase.
        svgaImageView.setLoops(1);
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                playEnterAnimation();
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int i, double v) {
            }
        });
        svgaImageView.startAnimation(new SVGARange(0, 5), false);
    }

    /**
     * Shared by every dialog. The soft reference lets the pool be reclaimed under memory pressure,
     * and rewardSoundId holds the id from the most recent load.
     */
    private static int rewardSoundId;
    private static SoftReference<SoundPool> soundPoolRef;

    /**
     * Volume is the music stream's current level divided by its maximum; for example, 6 of 15
     * gives 0.4 for both channels. The play call uses priority 1, loop 0 so the sound plays once,
     * and rate 1.0. If the pool has been reclaimed the method returns without sound, and any
     * playback error is printed and swallowed.
     */
    private static void playRewardSound(Context context) {
        tryToLoadRewardSound(context);

        if (soundPoolRef == null || soundPoolRef.get() == null) {
            return;
        }

        Context applicationContext = context.getApplicationContext();
        AudioManager audioManager = (AudioManager) applicationContext.getSystemService(Context.AUDIO_SERVICE);
        float volume = ((float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        try {
            soundPoolRef.get().play(rewardSoundId, volume, volume, 1, 0, 1.0f);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Checks that the activity can show a dialog both before and after the asynchronous SVGA load,
     * because the activity may finish in between. The activity is held weakly so the pending load
     * does not keep it alive. Sound loading starts first so it runs while the SVGA loads.
     */
    public static void showDialog(final Activity activity, final int pointCount, final String descText) {
        if(!DialogUtil.canShowDialog(activity)) {
            return;
        }
        tryToLoadRewardSound(activity);
        final WeakReference<Context> activityRef = new WeakReference<Context>(activity);

        SvgaInstance.getInstance().loadXpointGotSvga(activity.getApplicationContext(), new SvgaInstance.OnSvgaLoadedListener() {
            @Override
            public void onLoaded(SVGAVideoEntity videoEntity) {
                // Returns if the activity has been collected while the SVGA was loading.
                if (activityRef == null || activityRef.get() == null) {
                    return;
                }
                if(!DialogUtil.canShowDialog(activityRef.get())) {
                    return;
                }
                XpointGotDialog xpointGotDialog = new XpointGotDialog(activityRef.get(), pointCount, descText, videoEntity);
                xpointGotDialog.show();
                playRewardSound(activityRef.get());
            }
        });
    }

    /**
     * Same flow as the other showDialog, except an anonymous subclass forwards each dismissal to
     * the caller's listener. The listener receives null, not the dialog.
     */
    public static void showDialog(final Activity activity, final int pointCount, final String descText, final DialogInterface.OnDismissListener dismissListener) {
        if(!DialogUtil.canShowDialog(activity)) {
            return;
        }
        tryToLoadRewardSound(activity);
        final WeakReference<Context> activityRef = new WeakReference<Context>(activity);
        SvgaInstance.getInstance().loadXpointGotSvga(activity.getApplicationContext(), new SvgaInstance.OnSvgaLoadedListener() {
            @Override
            public void onLoaded(SVGAVideoEntity videoEntity) {
                if (activityRef == null || activityRef.get() == null) {
                    return;
                }
                if(!DialogUtil.canShowDialog(activityRef.get())) {
                    return;
                }
                XpointGotDialog xpointGotDialog = new XpointGotDialog(activityRef.get(), pointCount, descText, videoEntity) {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The base cleanup runs before the caller's listener is notified.
                        super.onDismiss(dialog);
                        if (dismissListener != null) {
                            dismissListener.onDismiss(null);
                        }
                    }
                };
                xpointGotDialog.show();
                playRewardSound(activityRef.get());
            }
        });
    }

    /**
     * Static nested class with a weak reference, so a queued message does not keep the dialog
     * alive. The no-argument Handler constructor binds to the looper of the thread that builds the
     * dialog.
     */
    private static class DismissHandler extends Handler {

        private final WeakReference<XpointGotDialog> dialogRef;

        public DismissHandler(XpointGotDialog dialog) {
            super();
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (dialogRef == null || dialogRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case 99:
                    // Goes through DialogUtil.dismissDialog, not dismiss, and 99 is the only
                    // message code handled.
                    DialogUtil.dismissDialog(dialogRef.get());
            }
        }

    }

    /**
     * Creates the pool only when none exists or the soft reference was cleared; otherwise the call
     * does nothing. The pool allows one stream on the music stream type, using the builder on API
     * 21 and later and the older constructor below that. The load is registered with priority 1,
     * and its returned id replaces rewardSoundId.
     */
    public static void tryToLoadRewardSound(Context context) {
        if (soundPoolRef == null || soundPoolRef.get() == null) {
            SoundPool soundPool;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                SoundPool.Builder builder = new SoundPool.Builder();
                builder.setMaxStreams(1);
                AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
                attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                builder.setAudioAttributes(attrBuilder.build());
                soundPool = builder.build();
            } else {
                soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            }
            rewardSoundId = soundPool.load(context.getApplicationContext(), R.raw.reward, 1);
            soundPoolRef = new SoftReference<>(soundPool);
        }
    }

}
