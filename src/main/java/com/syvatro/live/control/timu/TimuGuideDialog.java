/*
 * Full-screen guide dialog whose content draws under a transparent status bar with dark status
 * icons and opens with a scale-fade window animation; touches outside do not cancel it, and its
 * close button dismisses it through GuideCloseListener.
 */
package com.syvatro.live.control.timu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvatro.live.R;

/**
 * 引导弹窗
 *
 */
public class TimuGuideDialog extends Dialog {
    public TimuGuideDialog(Context context) {
        super(context, R.style.CustomAnimationDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_timu_guide);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        //透明状态栏，内容延伸到状态栏下方
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // LAYOUT_FULLSCREEN lets content lay out under the status bar, and LIGHT_STATUS_BAR asks
        // for dark status bar icons.
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // setStatusBarColor only takes effect when the window draws system bar backgrounds, so
        // this flag is added before the color is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // Turning off fitsSystemWindows on the decor view and on the first content child stops
        // them padding their content for the status bar inset.
        decorView.setFitsSystemWindows(false);
        ViewGroup contentViewGroup = (ViewGroup) decorView.findViewById(android.R.id.content);
        if (contentViewGroup != null
                && contentViewGroup.getChildAt(0) != null) {
            contentViewGroup.getChildAt(0).setFitsSystemWindows(false);
        }

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // A ColorDrawable built with no color is fully transparent, which replaces the default
        // dialog background.
        window.setBackgroundDrawable(new ColorDrawable());

        window.setAttributes(lp);
        window.setWindowAnimations(R.style.Style_AnimationScaleFade);

        TextView closeButton = (TextView) findViewById(R.id.iv_guide_close);
        closeButton.setOnClickListener(new GuideCloseListener(this));
    }
}
