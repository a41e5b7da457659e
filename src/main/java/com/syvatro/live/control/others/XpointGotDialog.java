/*
 * Shows a full-screen points-earned dialog with an SVGA animation, a sound and a staged entrance,
 * and it closes itself after five seconds. show2 and show3 check the network, preload the sound
 * and ask SvgaAnimCache to load the animation, passing a shower that holds the activity weakly.
 * onCreate fills the window and bindContent plays frames 0 to 5 once, with
 * XpointGotDialogAnimCallback given this dialog. playEntranceAnimation then loops frames 6 to 65
 * and fades in the icon and text in sequence. show queues a DismissHandler message; cancel and
 * onDismiss remove it, and onDismiss also cancels the animators and releases the drawables.
 */
package com.syvatro.live.control.others;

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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARange;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.glide.GlideOptions;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.framework.util.NetworkUtils;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

public class XpointGotDialog extends Dialog implements View.OnClickListener,
        DialogInterface.OnDismissListener{
    /**
     * Shared by all instances and held softly, so memory pressure can clear it. loadSound then
     * builds a new pool, and soundId changes with it.
     */
    private static SoftReference<SoundPool> soundPoolRef;
    private static int soundId;

    private int points;
    private String text;
    private float scale;
    private View topView;
    private ImageView imageView;  //区域动态背景的
    private SVGAImageView svgaImageView;
    private SVGAVideoEntity  svgaVideo;
    private View iconContainer;
    private TextView pointText;
    private View textContainer;
    private TextView titleText;

    private AnimatorSet animatorSet;

    /**
     * Created in the constructor; a Handler built without a Looper binds to the current thread's
     * Looper, so the dialog must be constructed on a thread that has one.
     */
    private DismissHandler dismissHandler;
    XpointGotDialog(Context context, int points, String text, SVGAVideoEntity svgaVideo) {
        super(context,R.style.CommonDialogFullNoBg);
        this.points = points;
        this.text = text;
        this.svgaVideo = svgaVideo;
        dismissHandler = new DismissHandler(this);

        setOnDismissListener(DetachDialogDismissListener.wrap(this));
    }

    /**
     * Returns early while the pool is still alive. Otherwise it builds a one-stream pool on the
     * music stream, using the Builder API on Lollipop and later and the older constructor before
     * it.
     */
    public static void loadSound(Context context) {
        if(soundPoolRef != null && soundPoolRef.get() != null){
            return;
        }

        SoundPool soundPool;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder soundPoolBuilder = new SoundPool.Builder();
            soundPoolBuilder.setMaxStreams(1);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            soundPoolBuilder.setAudioAttributes(attrBuilder.build());
            soundPool = soundPoolBuilder.build();
        } else {
            //noinspection deprecation
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }

        // SoundPool.load is asynchronous; show2 and show3 call loadSound before the animation
        // loads, which gives the clip time to be ready before playSound.
        soundId = soundPool.load(context.getApplicationContext(), R.raw.commonbg_get_points, 1);
        soundPoolRef = new SoftReference<>(soundPool);

    }

    static void playSound(Context context){
        loadSound(context);

        if(soundPoolRef == null || soundPoolRef.get() == null){
            return;
        }

        AudioManager am;
        am = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        // Plays at the current music volume as a fraction of its maximum; 6 of 15 gives 0.4 on
        // both channels. It plays once at priority 1 and normal rate.
        float audioMaxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volumeCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        float volumeRatio = volumeCurrent / audioMaxVolume;

        try {
            soundPoolRef.get().play(soundId, volumeRatio, volumeRatio, 1, 0, 1f);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the pending auto-dismiss message before cancelling.
     */
    @Override
    public void cancel() {
        if (dismissHandler != null) {
            if (dismissHandler.hasMessages(DismissHandler.WHAT_DIALOG_DISMISS)) {
                dismissHandler.removeMessages(DismissHandler.WHAT_DIALOG_DISMISS);
            }
        }
        super.cancel();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Any tap on the root layout closes the dialog early.
        dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_xpoint_got);
        // 设置 Dialog 铺满全屏
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //设置dialog宽度
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable());
        window.setAttributes(params);

        // Window animations are turned off, so only the dialog's own view animations show.
        window.setWindowAnimations(0);

        findViews();
        bindContent();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Removes the queued auto-dismiss, then cancels the animators and releases the drawables
        // and animation.
        if (dismissHandler != null) {
            if (dismissHandler.hasMessages(DismissHandler.WHAT_DIALOG_DISMISS)) {
                dismissHandler.removeMessages(DismissHandler.WHAT_DIALOG_DISMISS);
            }
        }
        svgaVideo = null;

        if(animatorSet != null){
            animatorSet.cancel();
            animatorSet = null;
        }

        if(imageView != null) {
            imageView.setImageDrawable(null);
        }
        if (svgaImageView != null) {
            svgaImageView.stopAnimation(true);
            svgaImageView.setImageDrawable(null);

        }
    }


    @Override
    public void show() {
        super.show();
        VdsAgent.showDialog(this);
        // Closes the dialog 5000 ms after show unless it has already been dismissed or cancelled.
        dismissHandler.sendMessageDelayed(dismissHandler.obtainMessage(DismissHandler.WHAT_DIALOG_DISMISS), 5000);
    }

    /**
     * Same as show2 but with no dismiss listener. Both return silently with no network.
     */
    public static void show3(final Activity activity, final int point, final String s){

        if (!NetworkUtils.isNetworkAvailable(activity)){
            return;
        }

        loadSound(activity);

        WeakReference<Activity> weakReference = new WeakReference<>(activity);
        SvgaAnimCache.getInstance().loadXpoint(activity.getApplicationContext(), new XpointGotDialogShower(weakReference, point, s));

    }
    public static void show2(final Activity activity, final int point, final String s, final DialogInterface.OnDismissListener listener){

        if (!NetworkUtils.isNetworkAvailable(activity)){
            return;
        }

        loadSound(activity);

        WeakReference<Activity> weakReference = new WeakReference<>(activity);
        SvgaAnimCache.getInstance().loadXpoint(activity.getApplicationContext(), new XpointGotDialogWithListener(weakReference, point, s, listener));
    }


    private void bindContent(){
        Context context = getContext();
        // Same scale as the screen width over 360 dp, with the top margin at 66 dp times the
        // scale.
        scale = ScreenUtils.getScreenWidth(context)*1.0f/ScreenUtils.dpToPx(context,360);
        ((FrameLayout.LayoutParams)topView.getLayoutParams()).topMargin = (int)(scale*ScreenUtils.dpToPx(context,66));
        topView.setScaleX(scale);
        topView.setScaleY(scale);

        GlideOptions options = new GlideOptions();
        options.setCacheStrategy(DiskCacheStrategy.NONE);
        GlideLoader.fromContext(getContext()).displayResource(getContext(), R.drawable.timu_xpoint_shade,
                imageView, options);

        pointText.setText(String.valueOf(points));
        titleText.setText(text);

        // These are the start values of playEntranceAnimation: the shade is hidden, the icon at
        // 0.9 scale and the text at 1.1, all fully transparent.
        imageView.setAlpha(0f);
        iconContainer.setAlpha(0f);
        iconContainer.setScaleX(0.9f);
        iconContainer.setScaleY(0.9f);
        textContainer.setAlpha(0f);
        textContainer.setScaleX(1.1f);
        textContainer.setScaleY(1.1f);


        SVGADrawable drawable = new SVGADrawable(svgaVideo);
        svgaImageView.setImageDrawable(drawable);
        // Plays frames 0 to 5 once with the callback attached; playEntranceAnimation continues
        // from frame 6.
        svgaImageView.setLoops(1);
        svgaImageView.setCallback(new XpointGotDialogAnimCallback(this));
        svgaImageView.startAnimation(new SVGARange(0,5),false);
    }

    final void playEntranceAnimation(){
        // Skips everything if the dialog was dismissed before this call arrives.
        if(!isShowing()){
            return;
        }
        // Frames 6 to 65 repeat with the callback cleared, so this step is not triggered again.
        svgaImageView.setLoops(0);
        svgaImageView.setCallback(null);
        svgaImageView.startAnimation(new SVGARange(6,65),false);

        imageView.setAlpha(1f);

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(iconContainer, "scaleX", 0.9f, 1.0f).setDuration(300);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(iconContainer, "scaleY", 0.9f, 1.0f).setDuration(300);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(iconContainer,"alpha", 0f, 1.0f).setDuration(300);
        animator1.setRepeatCount(0);
        animator2.setRepeatCount(0);
        animator3.setRepeatCount(0);
        // The icon grows from 0.9 to 1.0 and fades in over 300 ms, then the text shrinks from 1.1
        // to 1.0 and fades in, about 600 ms in total. The set is kept so onDismiss can cancel it.
        AnimatorSet set1 = new AnimatorSet();
        set1.playTogether(animator1,animator2,animator3);
        set1.setDuration(300);

        ObjectAnimator animator4 = ObjectAnimator.ofFloat(textContainer, "scaleX", 1.1f, 1.0f).setDuration(300);
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(textContainer, "scaleY", 1.1f, 1.0f).setDuration(300);
        ObjectAnimator animator6 = ObjectAnimator.ofFloat(textContainer,"alpha", 0f, 1.0f).setDuration(300);
        animator4.setRepeatCount(0);
        animator5.setRepeatCount(0);
        animator6.setRepeatCount(0);
        AnimatorSet set2 = new AnimatorSet();
        set2.playTogether(animator4,animator5,animator6);
        set2.setDuration(300);

        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(set1,set2);
        animatorSet.start();

    }
    private void findViews() {
        View clickView = findViewById(R.id.id_root_layout);
        topView = findViewById(R.id.id_top_layout);
        imageView = findViewById(R.id.iv_timu_part_close);
        svgaImageView = findViewById(R.id.iv_svga);
        iconContainer = findViewById(R.id.ll_xpoint_container);
        pointText = findViewById(R.id.tv_xpoint_text);
        textContainer = findViewById(R.id.ll_xpoint_title_container);
        titleText = findViewById(R.id.tv_xpoint_desc);

        clickView.setOnClickListener(this);
    }


    /**
     * Static and holding only a weak reference, so a queued message does not keep a closed dialog
     * in memory.
     */
    private static class DismissHandler extends Handler {
        private final WeakReference<XpointGotDialog> dialogRef;

        final static int WHAT_DIALOG_DISMISS = 99;


        public DismissHandler(XpointGotDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Acts only on its own message, and only while the dialog still exists and is showing.
            if (dialogRef != null && dialogRef.get() != null && msg.what == WHAT_DIALOG_DISMISS) {
                if (dialogRef.get().isShowing()) {
                    dialogRef.get().dismiss();
                }
            }
        }
    }


}
