/*
 * Main-thread handler that drives the timed work of DisplayViewPayActivity by message code.
 * Several codes reschedule themselves. Code 4 polls order and password status every 5 s while
 * payStatus is non-empty. Code 7 counts down once per second and posts 1 when it reaches zero, and
 * code 8 repeats a call with BasicActivity.payParams every 4 minutes. Codes 5 and 6 show or hide
 * the View passed in msg.obj, while 2 and unknown codes do nothing.
 */
package com.chinaums.pppay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.chinaums.pppay.util.PayUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

final class DisplayViewHandler extends Handler {
    final DisplayViewPayActivity activity;

    DisplayViewHandler(DisplayViewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Acts only when a token exists and risk verification has finished; otherwise the
                // message is dropped and not retried.
                if(!TextUtils.isEmpty(activity.stringToken) && activity.isRiskVerifyFinish) {
                    DisplayViewPayActivity.access$4500(activity,activity.stringToken);
                }

                return;
            case 2:
            default:
                return;
            case 3:
                DisplayViewPayActivity.access$7100(activity);
                return;
            case 4:
                if(!PayUtil.isEmpty(activity.payStatus)) {
                    if(activity.isRiskVerifyFinish) { // 如果风控已经完成,客户端主动轮询orderState
                        activity.fetchPwdFlagAndOrderStatus();
                    }

                    // Reposted even while risk verification is unfinished, so polling keeps going
                    // until payStatus becomes empty or message 4 is removed from the handler.
                    activity.handler.sendEmptyMessageDelayed(4, 5000L);
                }

                return;
            case 5:
                // msg.obj must be a View here; any other object throws ClassCastException and null
                // throws NullPointerException.
                View shownView = (View) msg.obj;
                shownView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(shownView, View.VISIBLE);
                return;
            case 6:
                View hiddenView = (View) msg.obj;
                hiddenView.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(hiddenView, View.INVISIBLE);
                return;
            case 7:  // to refresh countdown
                if(activity.countDown > 0) {
                    // Pre-decrement: with countDown 3 the view shows 2, then 1, then 0 at
                    // one-second steps, and the next tick sees 0 and posts message 1.
                    activity.countDownView.setText(DisplayViewPayActivity.access$3600(activity, StringRes.format_count_down, --activity.countDown));
                    activity.handler.sendEmptyMessageDelayed(7, 1000L);
                    return;
                } else {
                    activity.handler.sendEmptyMessage(1);
                    return;
                }
            case 8: // repeats every 4 min
                // Runs at once on each message, then reposts itself 240000 ms later, so one send
                // starts a repeating 4-minute cycle that stops only if message 8 is removed.
                DisplayViewPayActivity.access$4000(activity, BasicActivity.payParams);
                activity.handler.sendEmptyMessageDelayed(8, 240000L);
        }
    }
}
