/*
 * Full-screen tips dialog shown after a review action. Its content is scaled to the screen width,
 * and it records whether the user confirmed. The dismiss listeners in this package read that flag
 * to decide whether to start a review.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.synolor.common.util.StatusBarUtil;
import com.synolor.framework.util.ScreenUtils;
import com.syvatro.live.R;

public class WtTimuResultTipsDialog extends Dialog {

    /**
     * Starts false and is package-visible so the listener wired to the confirm view can set it.
     * isConfirmed exposes it to the dismiss listeners.
     */
    boolean confirmed = false;

    public WtTimuResultTipsDialog(Context context) {
        super(context, R.style.TransparentDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_wt_timu_result_tips_layout);
        // Touches outside do not close the dialog, so it closes only through its own controls or
        // the back key.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        StatusBarUtil.setStatusBarDarkIcon(window, true);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // A plain ColorDrawable replaces the themed window background, so only the layout's own
        // views show.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setAttributes(params);
        window.setWindowAnimations(R.style.DefaultDialogAnimation);

        View scaleLayer = findViewById(R.id.dialogTipsView);
        TextView confirmView = findViewById(R.id.confirmWtTimuExitTipsTextView);

        // 按屏幕宽度相对 360dp 的比例缩放
        float scale = ScreenUtils.getScreenWidth(getContext()) * 1.0f / ScreenUtils.dpToPx(getContext(), 360.0F);
        scaleLayer.setScaleX(scale);
        scaleLayer.setScaleY(scale);

        confirmView.setOnClickListener(new ResultTipsDismissListener(this));
    }

    public boolean isConfirmed() {
        return confirmed;
    }
}
