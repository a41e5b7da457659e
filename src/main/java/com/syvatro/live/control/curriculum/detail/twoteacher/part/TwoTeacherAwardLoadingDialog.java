/*
 * Shows a full-screen, centered loading dialog with an animated GIF and one message line, which
 * falls back to a default submitting text when none is given.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.util.ScreenUtil;
import com.syvatro.live.R;

public class TwoTeacherAwardLoadingDialog extends Dialog {
    private String message;

    public TwoTeacherAwardLoadingDialog(Context context, String message) {
        super(context, R.style.TwoTeacherAwardLoadingDialogStyle);
        // A null or empty message falls back to "正在提交…" (submitting).
        if (TextUtils.isEmpty(message)) {
            message = "正在提交…";
        }
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_two_teacher_award_loading);

        // Sizing the window to the screen's width and height makes the dialog cover the whole
        // screen, and outside taps don't cancel it.
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.width = ScreenUtil.getScreenWidth(getContext());
        wlp.height = ScreenUtil.getScreenHeight(getContext());

        window.setAttributes(wlp);

        // The stored message is applied here, so it takes effect when the dialog's content is
        // first built.
        GifTipsView iv = (GifTipsView) findViewById(R.id.loadingTipsView);
        iv.showGif(R.drawable.loading_gif, null);

        ((TextView) findViewById(R.id.loading_dialog_loading_text)).setText(this.message);
    }
}
