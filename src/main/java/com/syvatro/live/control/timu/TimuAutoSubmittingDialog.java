/*
 * Full-width dialog shown when answer time runs out: onCreate sizes the window, binds views, shows
 * the loading view and starts a four-second AutoSubmitTimer ticking once a second. The timer calls
 * back into updateCountdown, animateViews, dismiss and tipsView through package-private members,
 * and checks the timer field to ignore itself once replaced or cleared. onStop cancels the
 * countdown, so stopping the dialog ends it.
 */
package com.syvatro.live.control.timu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.widget.tipslayout.GifTipsView;
import com.synolor.framework.util.ScreenUtils;
import com.synolor.framework.util.ViewAnimUtils;
import com.syvatro.live.R;

/**
 * 自动提交答卷的弹窗
 *
 */
public class TimuAutoSubmittingDialog extends Dialog {
    private View loadingView;
    private TextView countdownText;
    private View idleView;
    GifTipsView tipsView;

    /**
     * Holds the running AutoSubmitTimer; null once stopCountdown has run.
     */
    CountDownTimer timer;

    /* 倒计时结束时是否直接关闭弹窗 */
    boolean autoDismiss;
    private int bottomInset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_timu_auto_submitting);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = ScreenUtils.getScreenHeight(getContext());
        // Window height is the screen height less bottomInset, leaving that many pixels at the
        // bottom uncovered.
        lp.height = height - bottomInset;
        window.setAttributes(lp);

        loadingView = findViewById(R.id.layout_loading);
        countdownText = (TextView) findViewById(R.id.tv_auto_submitiing);
        idleView = findViewById(R.id.submit_success_layout);
        tipsView = (GifTipsView) findViewById(R.id.tips);

        showLoadingView();
        timer = new AutoSubmitTimer(this, 4_000L, 1_000L);
        timer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopCountdown();
    }

    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(loadingView, View.VISIBLE);
        idleView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(idleView, View.GONE);
    }

    final void animateViews() {
        ViewAnimUtils.fadeOut(getContext(), loadingView);
        ViewAnimUtils.fadeIn(getContext(), idleView);
    }

    /**
     * Cancels and clears the timer, so any late callback fails the timer check, and hides the GIF
     * tips; it relies on onCreate having bound tipsView.
     */
    public void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        tipsView.hide();
    }

    /**
     * e.g. leftSeconds 3 puts 3 into the %ds slot of the prompt.
     */
    final void updateCountdown(int leftSeconds) {
        countdownText.setText(String.format("时间到，要自动提交啦！( %ds )", leftSeconds));
    }

    protected TimuAutoSubmittingDialog(Context context) {
        super(context);
    }
}
