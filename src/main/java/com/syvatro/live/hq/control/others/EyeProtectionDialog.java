/*
 * Shows an eye-rest reminder whose background and text depend on a study count, where each unit
 * stands for thirty minutes of continuous study and a count of zero or less gives the introductory
 * wording. The static helper builds and shows it. onCreate sizes the window by orientation, loads
 * the background through GlideLoader, fills the texts and scales the content to the screen. update
 * rewrites only the duration text and needs onCreate to have run first. dismiss releases the image
 * load before closing.
 */
package com.syvatro.live.hq.control.others;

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
import com.synolor.common.glide.DisplayImageOptions;
import com.synolor.common.glide.GlideLoader;
import com.synolor.framework.util.DisplayUtil;
import com.synolor.framework.util.ViewUtil;
import com.synolor.framework.widget.OnSingleClickListener;
import com.syvatro.live.R;

/**
 * 护眼提醒弹窗
 */

public class EyeProtectionDialog extends Dialog {

    /**
     * Count of half-hour study units; zero or negative selects the introductory background and
     * texts in onCreate.
     */
    private int studyCount;
    private ImageView backgroundImage;
    private View contentLayout;
    private TextView studyText;
    private TextView tipsText;
    private View confirmText;
    private GlideLoader glideLoader;

    public EyeProtectionDialog(Context context, int studyCount) {
        super(context, R.style.homepage_subject_dialog_style);
        this.studyCount = studyCount;
    }

    public static void showDialog(Context context, int studyCount) {
        new EyeProtectionDialog(context, studyCount).show();
    }

    @Override
    public void dismiss() {
        //退出时销毁图片加载，防止资源泄露
        if (glideLoader != null) {
            // Clearing the loaded view before closing lets the image request go; setting the
            // loader to null makes a second dismiss skip this step.
            glideLoader.clearView(backgroundImage);
            glideLoader = null;
        }
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_eye_protection);
        backgroundImage = findViewById(R.id.bg_image);
        contentLayout = findViewById(R.id.content_layout);
        studyText = findViewById(R.id.study_time_text);
        tipsText = findViewById(R.id.study_tip_text);
        confirmText = findViewById(R.id.close_text);
        // Taps outside the window are ignored, so the close text is the on-screen way out.
        setCanceledOnTouchOutside(false);
        //设置弹窗大小
        int displayWidth = ViewUtil.getScreenWidth(getContext());
        int displayHeight = ViewUtil.getScreenHeight(getContext());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if(displayWidth > displayHeight) { //横屏窗口宽465‰，高831‰
            window.setGravity(Gravity.CENTER);
            // Landscape example: a 1920x1080 screen gives width 1920*465/1000 = 892 and height
            // 1080*831/1000 = 897, because the integer division truncates.
            params.width = displayWidth * 465 / 1000;
            params.height = displayHeight * 831 / 1000;
            params.y = 0;
        } else {  //竖屏窗口满宽，高467‰，顶部偏移154‰
            // Portrait example: a 1080x1920 screen gives width 1080, height 1920*467/1000 = 896
            // and a top offset of 295, which is measured from the top because of the TOP gravity.
            window.setGravity(Gravity.TOP | Gravity.CENTER);
            params.width = displayWidth;
            params.height = displayHeight * 467 / 1000;
            params.y = displayHeight * 154 / 1000;
        }
        window.setAttributes(params);
        //加载图片
        glideLoader = GlideLoader.get(getContext());
        // Each of the two branches picks a different background; a count of 1 or more uses the
        // reminder image.
        glideLoader.displayImage(getContext(), studyCount <= 0 ?
                R.drawable.eye_protection_open_dialog_bg : R.drawable.eye_protection_dialog_bg,
                backgroundImage, new DisplayImageOptions()
                        .setDiskCacheStrategy(DiskCacheStrategy.RESOURCE));
        //弹窗学习时长
        studyText.setText(studyCount <= 0 ? "我会在你每连续学习30分钟时," :
                "已连续学习" + (studyCount < 2 ? "30分钟，" : (studyCount % 2 == 0 ?
                        studyCount / 2 + "小时，" : studyCount / 2 + ".5小时，")));
        // Shares the count test with the duration text, so both lines always switch between their
        // two variants together.
        tipsText.setText(studyCount <= 0 ? "提醒休息哦~" : "记得远眺休息一下哦！");
        //弹窗关闭按钮
        confirmText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Goes through the overridden dismiss, so the background load is cleared as well.
                dismiss();
            }
        });
        //缩放视图（以360x640dp为基准）
        float scale;
        // Landscape compares against 640x360 dp and portrait against 360x640 dp; taking the
        // minimum keeps the content within both dimensions. For example, if 360dp is 720px and
        // 640dp is 1280px, a 1080x1920 portrait screen gives 1.5 on both axes.
        if(displayWidth > displayHeight) {
            float scaleWidth = displayWidth * 1f / DisplayUtil.dp2px(getContext(), 640);
            float scaleHeight = displayHeight * 1f / DisplayUtil.dp2px(getContext(), 360);
            scale = Math.min(scaleWidth, scaleHeight);
        } else {
            float scaleWidth = displayWidth * 1f / DisplayUtil.dp2px(getContext(), 360);
            float scaleHeight = displayHeight * 1f / DisplayUtil.dp2px(getContext(), 640);
            scale = Math.min(scaleWidth, scaleHeight);
        }
        // The pivot comes from the layout-param size because the view has not been measured yet in
        // onCreate, so scaling happens around the centre of the declared size.
        contentLayout.setPivotX(contentLayout.getLayoutParams().width / 2);
        contentLayout.setPivotY(contentLayout.getLayoutParams().height / 2);
        contentLayout.setScaleX(scale);
        contentLayout.setScaleY(scale);
    }

    public void update(int studyCount) {
        this.studyCount = studyCount;
        // Whole hours come from integer division: count 1 gives 30分钟, 4 gives 2小时 and 5 gives
        // 2.5小时. Unlike onCreate, a count of 0 or less also gets this wording, and the background
        // and tips stay as they were.
        studyText.setText("已连续学习" + (studyCount < 2 ? "30分钟，" : (studyCount % 2 == 0 ?
                studyCount / 2 + "小时，" : studyCount / 2 + ".5小时，")));
    }
}
