/*
 * Shows a full-screen "part finished" dialog with the progress text and a looping SVGA animation.
 * Its caller reports back through DismissCallback. show checks the network, then asks
 * SvgaAnimCache to load the part animation with a PartFinishDialogShower that holds the context
 * weakly. onCreate fills the window, binds the views and then applyScale sizes them and starts
 * playback. onDismiss releases the images and animation and passes clicked to the callback.
 */
package com.syvatro.live.control.others;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.glide.GlideOptions;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.framework.util.NetworkUtils;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;

import java.lang.ref.WeakReference;

public class TimuPartFinishDialog extends Dialog implements View.OnClickListener,
        DialogInterface.OnDismissListener {
    /**
     * isConfirm is true only when the dismiss came from the confirm button.
     */
    public interface DismissCallback{
        void onResult(boolean isConfirm);
    }

    private float scale;
    private int currentPart;
    private int totalParts;
    private View topView;
    private ImageView imageView;  //区域动态背景的

    private SVGAImageView svgaImageView;
    private SVGAVideoEntity svgaVideo;
    private TextView descText;
    private TextView confirmText;
    private DismissCallback finishCallback;
    /**
     * Set in onClick before dismiss so onDismiss can report it; any other dismissal leaves it
     * false.
     */
    private boolean clicked = false;

    TimuPartFinishDialog(Context context, int currentPart, int totalParts, SVGAVideoEntity svgaVideo, DismissCallback finishCallback){
        super(context, R.style.CommonDialogFullNoBg);
        this.currentPart = currentPart;
        this.totalParts = totalParts;
        this.svgaVideo = svgaVideo;
        this.finishCallback = finishCallback;
        // Wrapped with DetachDialogDismissListener.wrap, with this dialog as its own
        // OnDismissListener, so onDismiss below runs on every dismissal.
        this.setOnDismissListener(DetachDialogDismissListener.wrap(this));
    }

    /**
     * With no network it returns at once, and the callback is never called. The context is held
     * weakly while the animation loads, and the cache gets the application context.
     */
    public static void show(final Context context,int currentPart,int totalParts,final DismissCallback finishCallback){
        if (!NetworkUtils.isNetworkAvailable(context)){
            return;
        }
        WeakReference<Context> weakContextRef = new WeakReference<>(context);
        SvgaAnimCache.getInstance().loadPart(context.getApplicationContext(),
                new PartFinishDialogShower(weakContextRef,currentPart,totalParts,finishCallback));
    }

    private void applyScale() {
        Context context = getContext();

        // Scale is the screen width over 360 dp in pixels, so a screen exactly 360 dp wide gives
        // 1. The 6 dp top margin is multiplied by the same factor.
        scale = ScreenUtils.getScreenWidth(context)*1.0f/ScreenUtils.dpToPx(context,360);
        ((FrameLayout.LayoutParams)topView.getLayoutParams()).topMargin = (int)(scale*ScreenUtils.dpToPx(context,6));
        topView.setScaleX(scale);
        topView.setScaleY(scale);

        GlideOptions options = new GlideOptions();
        options.setCacheStrategy(DiskCacheStrategy.NONE);
        GlideLoader.fromContext(getContext()).displayResource(getContext(), R.drawable.timu_xpoint_shade,
                imageView, options);
        // For example, currentPart 2 and totalParts 5 read 已完成 2/5 关卡.
        descText.setText("好棒啊！" + "\n已完成 " + currentPart +"/"+ totalParts + " 关卡，继续加油哦！");

        SVGADrawable drawable = new SVGADrawable(svgaVideo);
        svgaImageView.setImageDrawable(drawable);
        // A loop count of 0 keeps the SVGA animation repeating until onDismiss stops it. No
        // callback is needed.
        svgaImageView.setLoops(0);
        svgaImageView.setCallback(null);
        svgaImageView.startAnimation();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Must be set before dismiss, because dismiss leads to onDismiss, which reads it.
        clicked = true;
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timu_layout_dialog_part_finish);
        // 设置 Dialog 铺满全屏
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //设置dialog宽度
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable());
        window.setAttributes(params);
        // Order matters: applyScale uses the views that bindViews finds.
        bindViews();
        applyScale();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Drops the animation and drawables before reporting the result.
        svgaVideo = null;
        if (imageView != null){
            imageView.setImageDrawable(null);
        }
        if (svgaImageView != null) {
            svgaImageView.stopAnimation(true);
            svgaImageView.setImageDrawable(null);
        }
        if (finishCallback != null){
            finishCallback.onResult(clicked);
        }
    }

    private void bindViews() {
        topView = findViewById(R.id.id_top_layout);
        imageView = findViewById(R.id.iv_timu_part_close);
        svgaImageView = findViewById(R.id.iv_svga);
        descText = findViewById(R.id.tv_desc);
        confirmText = findViewById(R.id.tv_confirm_resume);
        confirmText.setOnClickListener(TimuPartFinishDialog.this);
    }

}
