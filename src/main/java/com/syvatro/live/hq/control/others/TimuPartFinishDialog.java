/*
 * Full-screen dialog showing a finished/total count over a light image and a looping part-finish
 * SVGA animation. Callers use showDialog: it checks the context, asks SvgaInstance for the decoded
 * animation, and builds the dialog only in the loaded callback if the context can still show it.
 * The dialog registers itself as its own dismiss listener. On dismissal it releases its images,
 * stops the animation and reports whether the continue button closed it.
 */
package com.syvatro.live.hq.control.others;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.synolor.common.glide.DisplayImageOptions;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.framework.util.DialogUtil;
import com.synolor.framework.util.DisplayUtil;
import com.syvatro.live.R;

import java.lang.ref.WeakReference;

public class TimuPartFinishDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    private ImageView lightImageView;
    private View scaleLayout;
    private TextView tipsTextView, continueTextView;
    private SVGAImageView svgaImageView;
    private float displayScale;
    private int finishedCount;
    private int totalCount;
    /**
     * Stays false when the dialog closes any other way, such as back, so the listener then
     * receives false.
     */
    private boolean continueClicked = false;
    private SVGAVideoEntity videoEntity;
    private OnDismissListener dismissListener;

    public interface OnDismissListener {
        void onDismiss(boolean isContinue);
    }

    /**
     * Expects an already decoded entity; the constructor registers this object as its own dismiss
     * listener, wrapped by DetachDialogDismissListener.
     */
    TimuPartFinishDialog(Context context, int finishedCount, int totalCount, SVGAVideoEntity videoEntity, OnDismissListener onDismissListener) {
        super(context, R.style.dialog_full_transparent);
        this.finishedCount = finishedCount;
        this.totalCount = totalCount;
        this.videoEntity = videoEntity;
        this.dismissListener = onDismissListener;
        setOnDismissListener(DetachDialogDismissListener.wrap(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_timu_part_finish);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable());
        window.setAttributes(params);
        initViews();
        showContent();
    }

    private void initViews() {
        scaleLayout = findViewById(R.id.scale_layout);
        lightImageView = findViewById(R.id.light_imageview);
        svgaImageView = findViewById(R.id.svga_imageview);
        tipsTextView = findViewById(R.id.tips_textview);
        continueTextView = findViewById(R.id.continue_textview);
        continueTextView.setOnClickListener(this);
    }

    private void showContent() {
        Context context = getContext();
        int screenWidth = DisplayUtil.getDisplayWidth(context);
        // Ratio of the screen width to 360dp; for example, if 360dp is 720px, a 1080-wide screen
        // gives 1.5.
        displayScale = screenWidth * 1f / DisplayUtil.dp2px(context, 360);
        //间距修改
        ((FrameLayout.LayoutParams) scaleLayout.getLayoutParams()).topMargin = (int) (displayScale * DisplayUtil.dp2px(context, 6));
        // Scaling uses the default pivot at the view's centre.
        scaleLayout.setScaleX(displayScale);
        scaleLayout.setScaleY(displayScale);
        //配置
        DisplayImageOptions options = new DisplayImageOptions()
                .setDiskCacheStrategy(DiskCacheStrategy.NONE);
        // The light image is loaded with disk caching turned off.
        GlideLoader.get(getContext()).displayImage(getContext(), R.drawable.xpoint_got_light, lightImageView, options);
        // For example, 3 finished of 5 gives 已完成 3/5 关卡.
        String tips = "好棒啊！\n已完成 " + finishedCount + "/" + totalCount + " 关卡，继续加油哦！";
        tipsTextView.setText(tips);
        SVGADrawable drawable = new SVGADrawable(videoEntity);
        svgaImageView.setImageDrawable(drawable);
        // Zero loops makes the animation repeat until onDismiss stops it.
        svgaImageView.setLoops(0);
        svgaImageView.setCallback(null);
        svgaImageView.startAnimation();
    }

    public static void showDialog(final Context context, int finishedCount, int totalCount, OnDismissListener listener) {
        // When the context cannot show a dialog, nothing is loaded and the listener is never
        // called.
        if (!DialogUtil.canShowDialog(context)) {
            return;
        }
        // A weak reference keeps the pending decode from holding the caller alive; the context is
        // checked again once the animation is ready.
        final WeakReference<Context> contextRef = new WeakReference<>(context);
        SvgaInstance.getInstance().loadPartFinishSvga(context.getApplicationContext(), new SvgaInstance.OnSvgaLoadedListener() {
            @Override
            public void onLoaded(SVGAVideoEntity videoEntity) {
                // Returns without showing if the context is gone or can no longer show a dialog,
                // so the dismiss listener is never called in that case.
                if (contextRef == null || contextRef.get() == null || !DialogUtil.canShowDialog(contextRef.get())) {
                    return;
                }
                new TimuPartFinishDialog(contextRef.get(), finishedCount, totalCount, videoEntity, listener).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The flag is set before dismiss because onDismiss reads it to report the choice.
        continueClicked = true;
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Drops this dialog's strong reference, leaving only SvgaInstance's weak reference to the
        // entity.
        videoEntity = null;
        if (lightImageView != null) {
            lightImageView.setImageDrawable(null);
        }
        if (svgaImageView != null) {
            // Stops the looping animation and clears it, so the drawable no longer plays once the
            // dialog is gone.
            svgaImageView.stopAnimation(true);
            svgaImageView.setImageDrawable(null);
        }
        if (dismissListener != null) {
            // Called after the views are released, with true only when continue was tapped.
            dismissListener.onDismiss(continueClicked);
        }
    }
}
