/*
 * Shows an eye-rest reminder dialog whose size, position, top image and text depend on screen
 * orientation and on streakCount. The static show builds the dialog, shows it and then reports it
 * to VdsAgent. onCreate binds the views, sizes the window as a fraction of the screen, loads the
 * top image through a GlideLoader and fills the texts. It then scales the content container to a
 * 360x640 dp design. dismiss uses the GlideLoader kept in imageLoader to clear the image request,
 * and updateStreak relies on onCreate having already bound titleText.
 */
package com.syvatro.live.control.others;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.glide.GlideLoader;
import com.synolor.common.glide.GlideOptions;
import com.synolor.framework.util.ScreenUtil;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;

/**
 * 护眼提醒对话框
 */
public class EyeProtectionDialog extends Dialog {
    /**
     * Counted in half-hour steps: the title shows streakCount / 2 hours, and zero or less selects
     * the introductory text and image.
     */
    private int streakCount;
    private ImageView imageView;
    private View container;
    private TextView titleText;
    private TextView subtitleText;
    private View confirmButton;

    private GlideLoader imageLoader;

    public EyeProtectionDialog(Context context, int streakCount) {
        super(context, R.style.CommonDialogStyle);
        this.streakCount = streakCount;
    }

    public static void show(Context context, int streakCount){
        EyeProtectionDialog dialog = new EyeProtectionDialog(context, streakCount);
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    @Override
    public void dismiss(){
        // Clears the Glide request on imageView before the window goes away, and nulls the loader
        // so a second dismiss skips this step.
        if(imageLoader != null) {
            imageLoader.clear(imageView);
            imageLoader = null;
        }

        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.others_dialog_eye_protection);

        imageView = findViewById(R.id.iv_image);
        container = findViewById(R.id.fl_container);
        titleText = findViewById(R.id.tv_title);
        subtitleText = findViewById(R.id.tv_subtitle);
        confirmButton = findViewById(R.id.btn_confirm);

        setCanceledOnTouchOutside(false);
        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        int screenHeight = ScreenUtil.getScreenHeight(getContext());

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        //设置弹出框尺寸和位置
        int containerWidth;
        int containerHeight;
        // Landscape centres a box of 46.5% width by 83.1% height; for example, a 1920x1080 screen
        // gives 465*1920/1000 = 892 by 831*1080/1000 = 897 px. Multiplying before dividing keeps
        // integer precision.
        if(screenWidth > screenHeight){
            //横屏
            window.setGravity(Gravity.CENTER);
            containerWidth = 465 * screenWidth / 1000;
            containerHeight = 831 * screenHeight / 1000;
            params.width = containerWidth;
            params.height = containerHeight;
            params.y = 0;
        }else{
            //竖屏
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            containerWidth = screenWidth;
            containerHeight = 467 * screenHeight / 1000;
            params.width = containerWidth;
            params.height = containerHeight;
            // Portrait spans the full width and 46.7% of the height, pushed down from the top by
            // 15.4% of the height; a 1920 px tall screen gives a y of 295 px.
            params.y = 154 * screenHeight / 1000;
        }
        window.setAttributes(params);

        //设置图片
        int imageResId;
        if(streakCount <= 0){
            imageResId = R.drawable.others_dialog_eye_protection_top_time;
        }else{
            imageResId = R.drawable.others_dialog_eye_protection_top_count;
        }
        imageLoader = GlideLoader.fromContext(getContext());
        GlideOptions options = new GlideOptions();
        options.setCacheStrategy(DiskCacheStrategy.RESOURCE);
        imageLoader.displayResource(getContext(), imageResId, imageView, options);

        //设置文案
        titleText.setText(streakCount<=0 ? "我会在你每连续学习30分钟时,"
            : "已连续学习" + (streakCount < 2 ?
            "30分钟，" :
            (streakCount % 2 == 0 ?
                (streakCount / 2) + "小时，" :
                (streakCount / 2) + ".5小时，")));
        // The title above and this subtitle both branch on streakCount <= 0; otherwise 1 gives
        // 30分钟, 3 gives 1.5小时 and 4 gives 2小时.
        subtitleText.setText(streakCount<=0 ? "提醒休息哦~" : "记得远眺休息一下哦！");
        confirmButton.setOnClickListener(new EyeProtectionDialogClickListener(this));

        //按比例缩放弹出框
        float scale;
        final float designedWPProtrait = 360;
        final float designedHPProtrait = 640;
        final float designedWPLandScape = 640;
        final float designedHPLandScape = 360;
        // The scale is the smaller of the width and height ratios against the design size
        // converted by ScreenUtils.dpToPx, so the container fits both ways; a screen twice the
        // design width but 1.5 times its height scales by 1.5.
        if(screenWidth > screenHeight){
            scale = Math.min(1.0f*screenWidth/ScreenUtils.dpToPx(getContext(),designedWPLandScape),1.0f*screenHeight/ScreenUtils.dpToPx(getContext(),designedHPLandScape));
        }else {
            scale = Math.min(1.0f*screenWidth/ScreenUtils.dpToPx(getContext(),designedWPProtrait),1.0f*screenHeight/ScreenUtils.dpToPx(getContext(),designedHPProtrait));
        }
        // The pivot is set to the centre of the container's declared layout size, so the scale
        // grows it evenly around that point.
        container.setPivotX(container.getLayoutParams().width / 2);
        container.setPivotY(container.getLayoutParams().height / 2);
        container.setScaleX(scale);
        container.setScaleY(scale);
    }

    /**
     * Must run after onCreate, since titleText is bound there. It always writes the streak form of
     * the title, even for zero or less, and leaves the subtitle and image unchanged.
     */
    public void updateStreak(int streakCount){
        this.streakCount = streakCount;
        titleText.setText("已连续学习" + (streakCount < 2 ?
            "30分钟，" :
            (streakCount % 2 == 0 ?
                (streakCount / 2) + "小时，" :
                (streakCount / 2) + ".5小时，")));
    }
}
