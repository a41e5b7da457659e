package com.chinaums.pppay.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

/**
 * Stand-in for the payment SDK's count-down button of its SMS code screens (com.chinaums.pppay;
 * the SDK is not served by any registry). Only the members the code calls: it counts the seconds
 * down on its text and is disabled meanwhile.
 */
public class TimerButton extends Button {

    private CountDownTimer timer;

    public TimerButton(Context context) {
        super(context);
    }

    public void startTimer(Activity activity, int seconds, TextView focusView, String doneText) {
        final CharSequence text = doneText != null ? doneText : getText();
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(String.valueOf(millisUntilFinished / 1000L));
            }

            @Override
            public void onFinish() {
                setText(text);
                setEnabled(true);
            }
        }.start();
        if (focusView != null) {
            focusView.requestFocus();
        }
    }

    public void startCountdown(Activity activity, int seconds, TextView focusView, String doneText) {
        startTimer(activity, seconds, focusView, doneText);
    }
}
