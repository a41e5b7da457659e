package com.chinaums.pppay;

import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import java.util.Timer;

/**
 * Stand-in for the payment SDK's DialogPayActivity (com.chinaums.pppay; the SDK is not served by
 * any registry). Only the members the code calls.
 */
public class DialogPayActivity extends BasicActivity {
    public int couponCount;
    public int elapsedSeconds;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Button loadingButton;
    public static int maxSeconds;
    public Button payButton;
    public Runnable refreshTask;
    public Timer timer;

    public void showCouponView() {
    }

    public static void updateSeedList(DialogPayActivity activity) {
    }
}
